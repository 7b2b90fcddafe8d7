package androidx.activity

import app.briritia.model.BririTiaAccountModel
import app.briritia.model.BririTiaAgreementModel
import app.cache.cipher.CipherService
import inv.feature.nontrade.impl.data.model.Agreement
import inv.feature.nontrade.impl.domain.model.NonTradeAccountType
import app.cipher.util.ByteUtils
import app.converter.ObjectSerializer
import android.net.Uri
import app.decimal.DecimalWatcherFactory
import app.format.SeparatorFormatter
import app.listeners3.TextRangeListener
import app.util.ListenerDispatcher
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.decimal.watcher.DecimalTextWatcher
import app.flags.FlagValueProvider
import ru.melrano.mobile.core.cache.cipher.CipherResult
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Properties
import java.util.zip.GZIPInputStream

/**
 * The text field's decimal watcher factory (an instance, which the text field's view binder takes),
 * and, in its companion, the file helpers of the file cache store: the names of an entry's files and
 * the reading of its data
 * file as written by SimpleFileStore.writeEntry (zip flag, cipher label and the cipher's meta bytes
 * in the meta properties).
 */
internal class s_2 : DecimalWatcherFactory {

    /**
     * The decimal field's watcher: the typed number keeps one decimal separator (a comma) and at
     * most decimalPlaces digits after it, and each formatted value goes to dispatcher. The caret
     * stays where the edit leaves it.
     */
    override fun createWatcher(dispatcher: ListenerDispatcher, formatPattern: String, decimalPlaces: Int?): DecimalTextWatcher =
        DecimalTextWatcher(dispatcher, SeparatorFormatter(",", decimalPlaces), object : TextRangeListener {
            override fun onText(text: String) {
            }

            override fun onRange(selectionStart: Int, selectionEnd: Int) {
            }
        })

    companion object {
        /** A Size of width and height, packed as Size reads them (width in the high 32 bits). */
        @JvmStatic
        fun h(width: Float, height: Float): app.geometry2.Size =
            app.geometry2.Size((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL))

        /** The name of key's file with the given extension ("cache" or "meta"). */
        @JvmStatic
        fun z(key: String, extension: String, keyEncoder: FlagValueProvider): String =
            keyEncoder.getFlagValue(key) + "." + extension

        /** Reads the value of dataFile; an entry written encrypted needs cipher. */
        @JvmStatic
        fun <T> R(dataFile: File, properties: Properties, cipher: CipherService?, clazz: Class<T>, converter: ObjectSerializer): T {
            var bytes = dataFile.readBytes()
            when (CipherResult.ofLabel(properties.getProperty("xVybz4nQm3PhT9Nx"))) {
                CipherResult.CURRENT_CIPHER -> {
                    val iv = ByteUtils.decode(properties.getProperty("FcDXE0LWA8VjlI9A").toByteArray())
                    bytes = checkNotNull(cipher) { "The entry is encrypted, but SecureCipher is not set" }.decrypt(bytes, iv)
                }
                CipherResult.DEFAULT_CIPHER -> bytes = ByteUtils.decryptWithDefaultCipher(bytes)
                CipherResult.WITHOUT_CIPHER -> Unit
            }
            val zip = properties.getProperty("S7ihTcCEbtjYvFdv").toBoolean()
            val input = ByteArrayInputStream(bytes)
            return (if (zip) GZIPInputStream(input) else input).use { converter.read(it, clazz) }
        }

        /** Whether [uri] is a regular selection link (brokerapp://selection, .../app/selection). */
        @JvmStatic
        fun J(uri: Uri): Boolean = isLinkTo(uri, "selection")

        /** Whether [uri] is a selection's instrument comment link (asset-comment). */
        @JvmStatic
        fun K(uri: Uri): Boolean = isLinkTo(uri, "asset-comment")

        /** Whether [uri] is a thematic selection link (thematic_selection). */
        @JvmStatic
        fun L(uri: Uri): Boolean = isLinkTo(uri, "thematic_selection")

        /** Whether [uri] is an invest idea link (idea). */
        @JvmStatic
        fun H(uri: Uri): Boolean = isLinkTo(uri, "idea")

        /** The custom scheme names the target as its host, the https form as the last path segment. */
        private fun isLinkTo(uri: Uri, target: String): Boolean =
            uri.host.equals(target, ignoreCase = true) || uri.lastPathSegment.equals(target, ignoreCase = true)

        /**
         * A transfer agreement as the money operations use it: a missing base number or name becomes
         * empty, a money account's missing portfolio id too, and its code becomes its account type.
         */
        @JvmStatic
        fun Z(agreement: Agreement): BririTiaAgreementModel = BririTiaAgreementModel(
            agreement.agreementNumber,
            agreement.agreementBaseNumber.orEmpty(),
            agreement.agreementType,
            agreement.agreementName.orEmpty(),
            agreement.timeCreated,
            null,
            agreement.tradingMoneyAccounts.map { account ->
                BririTiaAccountModel(
                    account.portfolioAccountId.orEmpty(),
                    NonTradeAccountType(account.moneyAccountCode),
                    account.currency,
                    account.freeSum,
                    account.blockSum,
                )
            },
        )
    }
}
