package r5;

import org.json.JSONException;

public class JsonUtils {
    public static JsonWrapper parseObject(String text) throws JSONException {
        return new JsonWrapper(text);
    }

    /** parseObject, with null for text that isn't a JSON object. */
    public static JsonWrapper parseObjectOrNull(String text) {
        try {
            return parseObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
