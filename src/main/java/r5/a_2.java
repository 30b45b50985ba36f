package r5;

/**
 * JsonUtils under the name SingularMgr uses: v parses.
 */
public class a_2 extends JsonUtils {
    public static d_2 v(String text) {
        try {
            return new d_2(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
