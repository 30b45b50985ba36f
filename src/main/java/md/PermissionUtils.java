/*
 * Gives permission.PermissionUtils another md-package name; it declares no members of its own.
 */
package md;

public class PermissionUtils extends permission.PermissionUtils {
}
