/*
 * Exposes td.TimeUtils's helpers under the tools package and adds nothing.
 */
package tools;

public class TimeUtil extends td.TimeUtils {
}
