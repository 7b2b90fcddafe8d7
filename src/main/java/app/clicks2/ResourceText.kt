/*
 * Describes a piece of UI text that is resolved against Resources only when it is shown. It can be
 * a string resource with format arguments, a plural resource counted by an Int or a Long, or
 * literal text. Each variant's resolve hands itself to TextResolver, which picks the Resources
 * call by variant. Equality and hashing compare the format-argument arrays by content, so two
 * instances built from equal arguments match.
 */
package app.clicks2

import android.content.res.Resources
import app.text4.TextFormatKt.formatQuantity

/**
 * The interface is sealed, so the when in TextResolver covers every variant without an else
 * branch.
 */
sealed interface ResourceText {
    fun resolve(resources: Resources): CharSequence

    class ResIdText(val resId: Int, vararg val formatArgs: Any) : ResourceText {
        override fun resolve(resources: Resources): CharSequence = TextResolver.resolve(this, resources)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResIdText) return false
            // The arrays are compared with contentEquals because array equals checks identity, and
            // two lists of equal arguments would otherwise never match.
            return resId == other.resId && formatArgs contentEquals other.formatArgs
        }

        override fun hashCode(): Int {
            // The hash uses contentHashCode to agree with equals; an identity hash would split
            // equal instances.
            return 31 * resId + formatArgs.contentHashCode()
        }
    }

    class PluralText(val resId: Int, val quantity: Int, vararg val formatArgs: Any) : ResourceText {
        override fun resolve(resources: Resources): CharSequence = TextResolver.resolve(this, resources)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PluralText) return false
            return resId == other.resId && quantity == other.quantity && formatArgs contentEquals other.formatArgs
        }

        override fun hashCode(): Int {
            return 31 * (31 * resId + quantity) + formatArgs.contentHashCode()
        }
    }

    class LongPluralText(val resId: Int, val quantity: Long, vararg val formatArgs: Any) : ResourceText {
        override fun resolve(resources: Resources): CharSequence = TextResolver.resolve(this, resources)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LongPluralText) return false
            return resId == other.resId && quantity == other.quantity && formatArgs contentEquals other.formatArgs
        }

        override fun hashCode(): Int {
            return 31 * (31 * resId + quantity.hashCode()) + formatArgs.contentHashCode()
        }
    }

    /**
     * PlainText is a data class, so it gets equals and hashCode on its text, unlike the
     * array-holding variants.
     */
    data class PlainText(val text: CharSequence) : ResourceText {
        override fun resolve(resources: Resources): CharSequence = TextResolver.resolve(this, resources)

        /**
         * The generated toString is replaced so the output reads "String(text=...)".
         */
        override fun toString(): String = "String(text=$text)"
    }

    object TextResolver {
        fun resolve(text: ResourceText, resources: Resources): CharSequence {
            return when (text) {
                is ResIdText -> resources.getString(text.resId, *text.formatArgs)
                is PluralText -> resources.getQuantityString(text.resId, text.quantity, *text.formatArgs)
                is LongPluralText -> {
                    // With no format arguments the Long count goes to formatQuantity without being
                    // narrowed to Int.
                    if (text.formatArgs.isEmpty()) {
                        formatQuantity(resources, text.resId, text.quantity, text.quantity)
                    } else {
                        // formatQuantity takes the count as its only argument; the plural form is
                        // picked as it picks it.
                        val form = if (text.quantity > Int.MAX_VALUE) "1${text.quantity.toString().takeLast(2)}".toInt() else text.quantity.toInt()
                        resources.getQuantityString(text.resId, form, *text.formatArgs)
                    }
                }

                is PlainText -> text.text
            }
        }
    }
}
