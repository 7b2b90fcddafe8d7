package inv.library.auth.impl.domain

import authcore.AuthInteractorProvider
import bizone.BiZoneService

/**
 * Exposes only the text content of the report fetched from the service.
 */
internal class BiZoneInteractorImpl(
    private val biZoneService: BiZoneService
) : AuthInteractorProvider {

    override suspend fun getReport(): String {
        // Errors from getReport are not caught here and reach the caller.
        val response = biZoneService.getReport()
        return response.rawDeviceData
    }
}
