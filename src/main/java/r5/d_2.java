package r5;

import org.json.JSONException;

/**
 * JsonWrapper under the name SingularMgr uses: H reads a double.
 */
public class d_2 extends JsonWrapper {
    public d_2(String text) throws JSONException {
        super(text);
    }

    public double H(String key) {
        return getDouble(key);
    }
}
