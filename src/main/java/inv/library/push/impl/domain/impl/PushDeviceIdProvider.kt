/*
 * Supplies the push core with a device id fixed at construction.
 */
package inv.library.push.impl.domain.impl

import ru.melrano.mobile.core.push.api.DeviceIdProvider

internal class PushDeviceIdProvider(
    private val deviceId: String
) : DeviceIdProvider {
    override fun getDeviceId(): String = deviceId
}
