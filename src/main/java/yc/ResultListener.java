/*
 * Single hook that takes a result of any type as Object.
 */
package yc;

public interface ResultListener {
    void onResult(Object result);
}
