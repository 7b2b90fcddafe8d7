package inv.feature.auth.compat.impl

import android.content.Context
import android.net.Uri

/**
 * Builds the links that hand an agreement over to the bank's own app (for instance to top it up).
 * Each link names this app as its caller, so the other app can send the user back.
 */
class ExternalUriFactory(
    private val context: Context,
) {

    /**
     * For example mapOf("agreement" to "40R1", "exchangeMarket" to "FOND") gives
     * bankapp://investments/agreement?agreement=40R1&exchangeMarket=FOND&caller=<package>.
     * Null values are left out.
     */
    fun createUri(params: Map<String, String?>): Uri =
        Uri.Builder().scheme(SCHEME).authority(AUTHORITY).appendPath(PATH).apply {
            params.forEach { (key, value) -> if (value != null) appendQueryParameter(key, value) }
            appendQueryParameter(CALLER, context.packageName)
        }.build()

    /**
     * The top-up link for an agreement and its market. The return title is taken but not sent:
     * the bank app shows its own way back.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildUri(agreementNumber: String, marketCode: String?, returnTitle: String): Uri =
        createUri(mapOf("agreement" to agreementNumber, "exchangeMarket" to marketCode))

    /**
     * The same link with the title of the screen the bank app sends the user back to.
     */
    fun buildUriWithReturn(agreementNumber: String, marketCode: String?, returnTitle: String): Uri =
        createUri(mapOf("agreement" to agreementNumber, "exchangeMarket" to marketCode, "returnTitle" to returnTitle))

    private companion object {
        const val SCHEME = "bankapp"
        const val AUTHORITY = "investments"
        const val PATH = "agreement"
        const val CALLER = "caller"
    }
}
