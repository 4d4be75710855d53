/*
 * Bundles a SharedPreferences file named odt_storage with a new JsonHelper for callers to use
 * together.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.json.JsonHelper;

public final class OdtStorage {
    public final SharedPreferences preferences;
    public final JsonHelper helper;

    public OdtStorage(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("odt_storage", 0);
        this.helper = new JsonHelper();
    }
}
