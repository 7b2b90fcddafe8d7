package ru.melrano.mobile.core.cache.cipher

/**
 * Which cipher encrypted a cache entry; label is what the entry's meta data records.
 */
enum class CipherResult(val label: String) {
    CURRENT_CIPHER("current"),
    DEFAULT_CIPHER("default"),
    WITHOUT_CIPHER("none");

    companion object {
        fun ofLabel(label: String?): CipherResult = values().firstOrNull { it.label == label } ?: WITHOUT_CIPHER
    }
}
