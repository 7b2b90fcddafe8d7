/*
 * Holds a URI string and an ApplicationInfo together as one immutable data value.
 */
package app.store

import android.content.pm.ApplicationInfo

data class StorePackageInfo(
    val uri: String,
    val appInfo: ApplicationInfo
)
