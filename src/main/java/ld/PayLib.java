package ld;

import com.nf.adapter.BaseAdapter;

/**
 * Base of the payment adapters; payType is set by AdapterManager.getPayLib.
 */
public class PayLib extends BaseAdapter {
    public int payType;
}
