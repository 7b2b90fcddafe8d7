// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package identity

import java.util.UUID

/**
 * Derives a stable identifier for an application id within this package: the same pair always
 * gives the same identifier.
 */
class IdentifierProvider(private val packageName: String) {
    fun resolve(applicationId: String): String =
        UUID.nameUUIDFromBytes("$packageName:$applicationId".toByteArray(Charsets.UTF_8)).toString()
}
