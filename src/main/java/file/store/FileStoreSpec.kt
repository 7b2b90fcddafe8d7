/*
 * Groups the options for a file store into one value whose fields all have defaults, so
 * FileStoreSpec() alone means no zipping, no data encryption, no cipher and no error handler.
 */
package file.store

import app.callbacks.ErrorListener
import app.cache.cipher.CipherService
import app.flags.FlagValueProvider
import app.text.identity.IdentityConverter
import ru.melrano.mobile.core.cache.store.file.spec.CipherErrorStrategy

/**
 * Unless overridden, cipherErrorStrategy is EXCEPTION and keyEncoder is a new IdentityConverter
 * for each instance.
 */
data class FileStoreSpec(
    val keyEncoder: FlagValueProvider = IdentityConverter(),
    val zip: Boolean = false,
    val useDataEncrypt: Boolean = false,
    val cipherErrorStrategy: CipherErrorStrategy = CipherErrorStrategy.EXCEPTION,
    val cipher: CipherService? = null,
    val exceptionHandler: ErrorListener? = null
)
