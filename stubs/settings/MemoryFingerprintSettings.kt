// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package settings

import service.host.Marker

/** The host's configuration, kept in memory only: the SDK needs nothing stored for its host. */
class MemoryFingerprintSettings : Marker
