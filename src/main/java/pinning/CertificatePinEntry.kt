package pinning

/**
 * One fetched certificate pin.
 */
class CertificatePinEntry(val pin: String)
