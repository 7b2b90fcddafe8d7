/*
 * Koin qualifier keyed by a class's full name: value, equality, hash and the q:'name' text all
 * come from that one string, so two keys for the same class match.
 */
package app.keys

import org.koin.ext.getFullName
import kotlin.reflect.KClass

class KClassKey(val kClass: KClass<*>) : org.koin.core.qualifier.Qualifier {
    val key = kClass.getFullName()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals a KClassKey.
        if (other?.javaClass != KClassKey::class.java) return false
        other as KClassKey
        if (key != other.key) return false
        return true
    }

    override val value: String
        get() = key

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "q:'$key'"
    }
}
