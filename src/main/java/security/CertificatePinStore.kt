package security

import pinning.CertificatePinEntry
import pinning.CertificatePinSource

class CertificatePinStore : CertificatePinSource {

    private val pins = arrayListOf<CertificatePinEntry>()

    override fun getPins(): List<CertificatePinEntry> {
        // Returns a copy, so later setPins calls never alter a list already handed out.
        return pins.toList()
    }

    override fun setPins(fetchedPins: List<CertificatePinEntry>) {
        pins.clear()
        // Entries whose pin is a quoted empty string are skipped
        pins.addAll(fetchedPins.filterNot { it.pin == "\"\"" })
    }
}
