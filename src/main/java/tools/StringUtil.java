/*
 * Exposes td.StringUtils's empty check under the tools package and adds nothing.
 */
package tools;

public class StringUtil extends td.StringUtils {
}
