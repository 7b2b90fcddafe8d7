package bizone

import auth.AuthContext

/**
 * The device's anti-fraud fingerprint (BmsFingerprintInteractorImpl): the full report that the
 * login sends along, and the compromise check alone.
 */
interface BiZoneService {

    suspend fun getReport(): AuthContext

    suspend fun isDeviceCompromised(): Boolean
}
