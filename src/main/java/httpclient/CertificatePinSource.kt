package httpclient

/** CertificatePinSource under the name that the first commit's imports give it. */
typealias CertificatePinSource = pinning.CertificatePinSource
