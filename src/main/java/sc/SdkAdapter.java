/*
 * An adapter base that adds no members to BaseAdapter.
 */
package sc;

import com.nf.adapter.BaseAdapter;

public class SdkAdapter extends BaseAdapter {
}
