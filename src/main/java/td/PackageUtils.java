package td;

/**
 * The string check under the name AdActivityController uses.
 */
public class PackageUtils extends StringUtils {
}
