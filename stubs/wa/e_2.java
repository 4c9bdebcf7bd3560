// Stand-in for the Kochava SDK's JSON object (Kochava is not served): backed by org.json.JSONObject.
package wa;

import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 implements f_2 {
    private final JSONObject json = new JSONObject();

    public static f_2 z() {
        return new e_2();
    }

    public void g(String key, String value) {
        put(key, value);
    }

    public void E(String key, long value) {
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
