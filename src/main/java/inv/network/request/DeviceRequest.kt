/*
 * Wraps a Device under a device key, defaulting to a blank Device.
 */
package inv.network.request

data class DeviceRequest(
    val device: Device = Device()
)
