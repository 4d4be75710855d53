package app.billing3;

import org.json.JSONException;

public abstract class AbstractJsonFactory {
    public static abstract class JsonObjectBase {
        /** @return the object stored under "raw" */
        public abstract JsonFactory.JsonObjectNode copy() throws JSONException;
    }

    public static abstract class JsonArrayBase {}

    /** @return new empty object */
    public abstract JsonFactory.JsonObjectNode createObject();

    /** @return new empty array */
    public abstract JsonFactory.JsonArrayNode createArray();

    /** parse arg string as a JsonArray */
    public abstract JsonFactory.JsonArrayNode parseArray(String arg) throws JSONException;
}
