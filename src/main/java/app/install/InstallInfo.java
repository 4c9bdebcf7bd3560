/*
 * Carries an install's app id, URL and time as final fields and writes them into a new JSON object
 * under the keys install_app_id, install_url and install_time.
 */
package app.install;

import wa.JsonObject;
import wa.JsonObjectApi;

public final class InstallInfo {
    public final String appId;
    public final String installUrl;
    public final long installTime;

    /**
     * No value is checked; null strings are handed to setString as they are.
     */
    public InstallInfo(
            String appId,
            String installUrl,
            long installTime) {
        this.appId = appId;
        this.installUrl = installUrl;
        this.installTime = installTime;
    }

    public final JsonObjectApi toBundle() {
        JsonObjectApi bundle = JsonObject.create();
        // The cast assumes that JsonObject.create returns a JsonObject; the same object is filled
        // and returned.
        JsonObject builder = (JsonObject) bundle;
        builder.setString("install_app_id", this.appId);
        builder.setString("install_url", this.installUrl);
        builder.setLong("install_time", this.installTime);
        return bundle;
    }
}
