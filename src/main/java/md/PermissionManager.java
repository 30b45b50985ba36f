/*
 * Exposes permission.PermissionUtils under the md package and adds nothing to it.
 */
package md;

public class PermissionManager extends permission.PermissionUtils {
}
