/*
 * Registers integrity switches and one action under a single debug menu category. initialize sets
 * a static flag on its first call, so later calls return at once and add no duplicate items.
 */
package app.debug;

import app.debug.menu.DebugMenu;
import app.debug.menu.MenuCategory;

import app.core2.RoomDatabaseRef;

public abstract class IntegrityDebugSettings {
    public static boolean initialized;
    /**
     * Created once when the class loads and shared by every item that initialize adds.
     */
    public static final MenuCategory integritySettings = new MenuCategory("Ixvonia & Integrity", null, false);

    public static final void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Only the express-token switch and the password action get a RoomDatabaseRef handler; the
        // other three switches pass null.
        RoomDatabaseRef ignoreExpressTokenAction = new RoomDatabaseRef(4);
        MenuCategory category = integritySettings;
        DebugMenu.addItem(category, "Ignore Express token", "All requests will be verified", "ignore_express_token",
                ignoreExpressTokenAction);
        DebugMenu.addItem(category, "Fail Backend Integrity randomly", "Half of requests will be failed at random",
                "fail_backend_integrity_randomly", null);
        DebugMenu.addItem(category, "Fail App Integrity token fetch randomly",
                "Half of token fetch will be failed at random", "fail_frontend_integrity_randomly", null);
        DebugMenu.addItem(category, "Show toast on retry", "Show toast when Integrity request is retried",
                "show_toast_integrity_retry", null);
        DebugMenu.addAction(category, "Integrity Verdict circumvention password",
                "If password is correct Integrity will validate non-compliant apps and devices", new RoomDatabaseRef(5));
    }
}
