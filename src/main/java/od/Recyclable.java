package od;

/**
 * Marks a type whose instances ObjectPool hands out again after recycle.
 */
public class Recyclable {
}
