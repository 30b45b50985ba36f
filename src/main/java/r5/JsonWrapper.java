/*
 * Wraps an org.json object parsed from text and reads keys with defaults instead of throwing. Only
 * the constructor throws JSONException, for text that is not an object.
 */
package r5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed JSON object. Missing keys read as "", false and 0.
 */
public class JsonWrapper {
    private final JSONObject json;

    public JsonWrapper(String text) throws JSONException {
        json = new JSONObject(text);
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public boolean getBoolean(String key) {
        // The string "true", in any letter case, also reads as true.
        return json.optBoolean(key);
    }

    public double getDouble(String key) {
        // A string such as "2.5" is parsed to 2.5, and an unparsable value gives 0.
        return json.optDouble(key, 0);
    }

    /**
     * Returns true even when the key maps to JSON null.
     */
    public boolean containsKey(String key) {
        return json.has(key);
    }
}
