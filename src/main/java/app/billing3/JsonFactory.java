/*
 * Implements the JSON factory on org.json by wrapping JSONObject and JSONArray in node classes
 * whose toString yields their JSON text. An object node holds either plain string fields or a
 * nested object under "raw" that carries string fields and a boolean "number" flag; putRaw,
 * putString and putNumber write these, while copy, getValue and isNumber read them back. Array
 * nodes start empty or are parsed from text.
 */
package app.billing3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFactory extends AbstractJsonFactory {
    public static class JsonObjectNode extends JsonObjectBase {
        public final JSONObject object;

        public static JSONObject unwrap(JsonObjectNode object) {
            return object.object;
        }

        @Override
        public final JsonObjectNode copy() throws JSONException {
            // Returns a node over the nested "raw" object itself, not a duplicate, and throws
            // JSONException when "raw" is absent or is not an object.
            return new JsonObjectNode(object.getJSONObject("raw"));
        }

        public final boolean isNumber() throws JSONException {
            return object.getBoolean("number");
        }

        public final String getValue(String name) throws JSONException {
            return object.getString(name);
        }

        public final boolean hasRaw() {
            return object.has("raw");
        }

        public JsonObjectNode() {
            object = new JSONObject();
        }

        public final void putString(String key, String value) throws JSONException {
            object.put(key, value);
        }

        public final void putRaw(JsonObjectBase value) throws JSONException {
            // The cast requires a JsonObjectNode; any other JsonObjectBase subclass throws
            // ClassCastException.
            object.put("raw", unwrap((JsonObjectNode) value));
        }

        public final void putNumber(boolean value) throws JSONException {
            object.put("number", value);
        }

        @Override
        public final String toString() {
            return object.toString();
        }

        /**
         * Keeps the caller's JSONObject by reference, so later puts through this node change it
         * too.
         */
        public JsonObjectNode(JSONObject object) {
            this.object = object;
        }

        public JsonObjectNode(JSONObject object, int ignored) {
            this(object);
        }
    }

    @Override
    public final JsonObjectNode createObject() {
        return new JsonObjectNode();
    }

    public static class JsonArrayNode extends JsonArrayBase {
        public final JSONArray array;

        public JsonArrayNode() {
            array = new JSONArray();
        }

        @Override
        public final String toString() {
            return array.toString();
        }

        public JsonArrayNode(String arg) throws JSONException {
            // Throws JSONException when the text is not a JSON array.
            array = new JSONArray(arg);
        }
    }

    @Override
    public final JsonArrayNode createArray() {
        return new JsonArrayNode();
    }

    @Override
    public final JsonArrayNode parseArray(String arg) throws JSONException {
        return new JsonArrayNode(arg);
    }
}
