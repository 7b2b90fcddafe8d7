package ru.melrano.mobile.core.push.impl.data.huawei

/**
 * The last Huawei push address (token) this device got, kept across launches; null when none.
 */
interface HuaweiPreferences {
    var pushAddress: String?
}
