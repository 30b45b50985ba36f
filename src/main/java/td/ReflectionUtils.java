/*
 * Exposes ReflectUtils's static loaders under the name ReflectionUtils and adds nothing.
 */
package td;

public class ReflectionUtils extends ReflectUtils {
}
