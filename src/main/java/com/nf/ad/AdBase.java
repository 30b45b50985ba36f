package com.nf.ad;

import com.nf.adapter.BaseAdapter;

/**
 * The ad-mediation adapter type the registry returns; AdSimpleBase is the one registered.
 */
public class AdBase extends BaseAdapter {
}
