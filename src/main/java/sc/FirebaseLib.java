/*
 * An adapter base with no members of its own, extended by the Firebase adapter.
 */
package sc;

import com.nf.adapter.BaseAdapter;

public class FirebaseLib extends BaseAdapter {
}
