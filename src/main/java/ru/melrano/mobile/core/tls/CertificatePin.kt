/*
 * Holds a certificate hash, a readable name and an optional host. Equality uses only hash and
 * host, so two pins that differ only by name are equal.
 */
package ru.melrano.mobile.core.tls

import java.io.Serializable

/**
 * Класс-обертка для SSL подписи сертификата.
 *
 */
public class CertificatePin(
    /**
     * Хэш сертификата.
     */
    public val hash: String,

    /**
     * Человекочитаемое имя для сертификата.
     */
    public val name: String,
    /**
     * Хост, для которого задается данный пин.
     */
    public val host: String?,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) return false

        val that = other as CertificatePin

        return if (hash != that.hash) {
            false
        } else {
            host == that.host
        }
    }

    /**
     * A null host adds 0 through Kotlin's nullable hashCode. Name is left out here as it is in
     * equals, so equal pins always get the same hash.
     */
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + host.hashCode()
        return result
    }

    public override fun toString(): String {
        return "CertificatePin(hash='$hash', name=$name, host=$host)"
    }
}
