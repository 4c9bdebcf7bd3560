package app.install;

import wa.e_2;
import wa.f_2;

public final class InstallInfo {
    public final String appId;
    public final String installUrl;
    public final long installTime;

    public InstallInfo(
            String appId,
            String installUrl,
            long installTime) {
        this.appId = appId;
        this.installUrl = installUrl;
        this.installTime = installTime;
    }

    public final f_2 toBundle() {
        f_2 bundle = e_2.z();
        // The cast assumes that e_2.z returns an e_2; the same object is filled and returned.
        e_2 builder = (e_2) bundle;
        builder.g("install_app_id", this.appId);
        builder.g("install_url", this.installUrl);
        // installTime is added through E, unlike the two strings, which use g.
        builder.E("install_time", this.installTime);
        return bundle;
    }
}
