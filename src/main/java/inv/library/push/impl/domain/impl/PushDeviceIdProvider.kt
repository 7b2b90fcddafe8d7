package inv.library.push.impl.domain.impl

import ru.melrano.mobile.core.push.api.DeviceIdProvider

/**
 * The id is fixed when the object is built and is not re-read afterwards.
 */
internal class PushDeviceIdProvider(
    override val deviceId: String
) : DeviceIdProvider
