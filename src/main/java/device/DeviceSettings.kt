package device

/** AuthStateStore under the name that the first commit's imports give it. */
typealias DeviceSettings = nc0.AuthStateStore
