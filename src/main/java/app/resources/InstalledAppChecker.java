package app.resources;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlin.text.StringsKt;

public final class InstalledAppChecker {

    public final PackageManager packageManager;

    public InstalledAppChecker(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Scans every installed application, using flag 0, and returns true at the first package name
     * that starts with the mobile app id. Returns false otherwise.
     */
    public final boolean isMobileAppInstalled() {
        for (ApplicationInfo applicationInfo : this.packageManager.getInstalledApplications(0)) {
            if (StringsKt.startsWith(applicationInfo.packageName, "com.example.mobileapp", false)) {
                return true;
            }
        }
        return false;
    }
}
