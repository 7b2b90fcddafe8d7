/*
 * Decides once, at construction, whether data collection is on by default. A flag already stored
 * in device-protected shared preferences wins. Failing that, the same key in the app's manifest
 * metadata is used, and otherwise the value is true. The result and the given settings publisher
 * are kept in final fields and never change afterwards.
 */
package analytics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.events.Publisher;

public final class DataCollectionConfig {
    public final Publisher settings;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher settingsSource) {
        Context storageContext = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
        // The preference file name is a fixed prefix plus persistenceKey, so each key reads its
        // own file; mode 0 is MODE_PRIVATE.
        SharedPreferences sp = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.settings = settingsSource;
        boolean enabled = true;
        if (sp.contains("firebase_data_collection_default_enabled")) {
            enabled = sp.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it the returned metaData
                    // bundle would not be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // A NameNotFoundException, a null package manager or a missing metadata key all leave
        // enabled at its default of true.
        this.dataCollectionEnabled = enabled;
    }
}
