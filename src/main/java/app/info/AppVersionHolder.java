/*
 * Singleton that reads the build's version code from BuildInfo on every call.
 */
package app.info;

import app.build.BuildInfo;

public final class AppVersionHolder {
    public static final AppVersionHolder instance = new AppVersionHolder();

    public final int version() {
        return BuildInfo.versionCode();
    }
}
