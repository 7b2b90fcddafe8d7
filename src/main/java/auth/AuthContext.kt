package auth

/**
 * The fingerprint report: the device's name and system, whether it counts as compromised, and
 * the raw report text.
 */
data class AuthContext(
    val deviceData: DeviceData,
    val deviceRiskLevel: Boolean,
    val rawDeviceData: String,
) {

    data class DeviceData(
        val deviceName: String,
        val osType: String,
        val osVersion: String,
    )
}
