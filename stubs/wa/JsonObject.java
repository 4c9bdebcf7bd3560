// Stand-in for the Kochava SDK's JSON object (Kochava is not served): backed by org.json.JSONObject.
package wa;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects string and long entries by key; rethrows put failures as IllegalArgumentException.
 */
public final class JsonObject implements JsonObjectApi {
    private final JSONObject json = new JSONObject();

    public static JsonObjectApi create() {
        return new JsonObject();
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public void setLong(String key, long value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
