package r5;

import org.json.JSONException;

public class JsonUtils {
    public static JsonWrapper parseObject(String text) throws JSONException {
        return new JsonWrapper(text);
    }

    /** Parses like parseObject, with null for text that isn't a JSON object. */
    public static JsonWrapper parseObjectOrNull(String text) {
        try {
            return new JsonWrapper(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
