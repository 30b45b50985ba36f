package r5;

import org.json.JSONException;

public class JsonUtils {
    public static JsonWrapper parseObject(String text) throws JSONException {
        return new JsonWrapper(text);
    }
}
