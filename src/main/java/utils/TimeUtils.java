/*
 * Exposes td.TimeUtils's helpers under the utils package and adds nothing.
 */
package utils;

public class TimeUtils extends td.TimeUtils {
}
