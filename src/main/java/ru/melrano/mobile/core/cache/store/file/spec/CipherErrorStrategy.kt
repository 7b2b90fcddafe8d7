package ru.melrano.mobile.core.cache.store.file.spec

/**
 * What an encrypted cache write does when both cipher attempts fail (chosen by ordinal in
 * DefaultCipherService): EXCEPTION rethrows, DEFAULT_CIPHER stores the default cipher's output,
 * WITHOUT_CIPHER stores the plain bytes.
 */
enum class CipherErrorStrategy {
    EXCEPTION,
    DEFAULT_CIPHER,
    WITHOUT_CIPHER
}
