package storage

/**
 * The app stores that the in-app update can send the user to: each store's package name and the
 * link prefix that opens an app's page in it (the app's package name follows the prefix).
 */
object UpdatePackageRegistry {

    fun storePackages(): Map<String, String> = mapOf(
        "com.huawei.appmarket" to "appmarket://details?id=",
        "ru.vk.store" to "rustore://apps.rustore.ru/app/",
        "com.sec.android.app.samsungapps" to "samsungapps://ProductDetail/",
        "com.xiaomi.mipicks" to "mimarket://details?id=",
    )
}
