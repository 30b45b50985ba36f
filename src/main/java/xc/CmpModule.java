package xc;

import com.nf.adapter.BaseAdapter;

/**
 * The consent (CMP) module, registered as "nf_google_cmp_lib".
 */
public abstract class CmpModule extends BaseAdapter {
    public abstract boolean isAccepted();
}
