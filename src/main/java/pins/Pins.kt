package pins

import app.tls.HashPinsKit
import app.tls.PinMatching
import java.security.cert.X509Certificate
import ru.melrano.mobile.core.tls.CertificatePin

/**
 * A pin that ships with the app: the certificate hash and whom it belongs to.
 */
class BuiltInPin(val hash: String, val owner: String)

/**
 * The pins that ship with the app, by host. None ship in this tree: the pins come from the remote
 * TLS settings (and are kept in storage between runs).
 */
val pinsByHost: Map<String, List<BuiltInPin>> = emptyMap()

/**
 * Hosts that pass the hostname verifier without a pin. None in this tree.
 */
val trustedHosts: List<String> = emptyList()

/**
 * Sorts the pins into the kit the hostname verifier checks: pins with a host, pins without one,
 * and the pins of the trusted [certificates] themselves, which hold for any host.
 */
fun buildPinsKit(pins: List<CertificatePin>, certificates: List<X509Certificate>): HashPinsKit =
    HashPinsKit(
        pinsWithHosts = pins.filter { !it.host.isNullOrEmpty() },
        pinsWithoutHosts = pins.filter { it.host.isNullOrEmpty() },
        pinsForAnyHost = certificates.map {
            CertificatePin(PinMatching.certificateHash(it), it.subjectX500Principal.name, null)
        },
    )
