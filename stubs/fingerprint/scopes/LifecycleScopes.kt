// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package fingerprint.scopes

/** When parameters are collected: once for the application, or anew for each session. */
enum class LifecycleScopes { APPLICATION, SESSION }
