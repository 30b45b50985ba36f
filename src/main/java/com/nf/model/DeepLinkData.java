/*
 * Holds a deep link, its passthrough string and whether the link was deferred.
 */
package com.nf.model;

public class DeepLinkData {
    public String mDeeplink;
    public String mPassthrough;
    public boolean mIsDeferred;
}
