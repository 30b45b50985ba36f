/*
 * Turns an object graph into org.json values recursively. Strings, numbers and booleans pass
 * through unchanged, collections become arrays, maps become objects keyed by String.valueOf of
 * each key, and any other object becomes an object of its public instance fields. Reflection and
 * JSON failures are rethrown as IllegalStateException.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import serialization.SerializedName;

/**
 * Writes an object's public fields as JSON, each under its SerializedName when it has one.
 */
public class JsonUtils {
    /**
     * A plain string comes back unquoted, because String.valueOf of a String is the string itself;
     * null comes back as "null".
     */
    public static String toJson(Object object) {
        return String.valueOf(toValue(object));
    }

    private static Object toValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toValue(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        try {
            // Maps are checked before fields, so a Map is written as its entries rather than its
            // public fields.
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    json.put(String.valueOf(e.getKey()), toValue(e.getValue()));
                }
                return json;
            }
            // getFields includes public fields inherited from superclasses and leaves out private
            // and protected ones.
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                SerializedName name = field.getAnnotation(SerializedName.class);
                // A null field is written as JSONObject.NULL, so its key is still present in the
                // output.
                json.put(name != null ? name.name() : field.getName(), toValue(field.get(value)));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
