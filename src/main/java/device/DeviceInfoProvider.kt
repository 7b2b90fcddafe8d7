package device

/** DeviceInfoProvider under the name that the first commit's imports give it. */
typealias DeviceInfoProvider = app.settings.DeviceInfoProvider
