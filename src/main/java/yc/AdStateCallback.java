/*
 * A ResultListener under this name; it declares no methods itself.
 */
package yc;

public interface AdStateCallback extends ResultListener {
}
