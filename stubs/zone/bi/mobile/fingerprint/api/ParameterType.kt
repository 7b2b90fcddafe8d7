// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package zone.bi.mobile.fingerprint.api

/** The parameters a fingerprint holds; each is serialized under its name. */
enum class ParameterType {
    DeviceName,
    DeviceSystemName,
    DeviceSystemVersion,
    ScreenDensity,
    ScreenSize,
    Emulator,
    Compromised,
}
