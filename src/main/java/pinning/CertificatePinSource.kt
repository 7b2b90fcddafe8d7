package pinning

/**
 * Holds the certificate pins fetched for the client.
 */
interface CertificatePinSource {
    fun getPins(): List<CertificatePinEntry>

    fun setPins(fetchedPins: List<CertificatePinEntry>)
}
