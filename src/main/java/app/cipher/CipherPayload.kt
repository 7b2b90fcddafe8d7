package app.cipher

import ru.melrano.mobile.core.cache.cipher.CipherResult

/**
 * Output of a cache cipher: which cipher made data, and its meta bytes (the IV; null when the
 * current cipher was not used).
 */
class CipherPayload(
    val cipherResult: CipherResult,
    val data: ByteArray,
    val metaBytes: ByteArray?
)
