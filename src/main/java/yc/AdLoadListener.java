/*
 * An AdCallback under this name; it declares nothing of its own.
 */
package yc;

import callback.AdCallback;

public interface AdLoadListener extends AdCallback {
}
