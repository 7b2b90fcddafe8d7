/*
 * Sealed set of promotion entries: an asset entry keyed by a short-trade flag, an older entry
 * holding only a type, and a full entry with title, type and optional icon. Each variant defines
 * equality, hashing and printing over all of its own fields, and because equals checks the exact
 * variant first, entries of different variants never compare equal.
 */
package app.promotion.ui

internal sealed class PromotionBlock {
    internal class AssetPromotion(
        val isForShortTrade: Boolean
    ) : PromotionBlock() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetPromotion) return false
            if (isForShortTrade != other.isForShortTrade) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is 1 for short-trade and 0 otherwise, so this variant has at most two
            // distinct hash values.
            return if (isForShortTrade) 1 else 0
        }

        override fun toString(): String {
            return "Asset(isForShortTrade=$isForShortTrade)"
        }
    }

    internal class PromotionOldItem(
        val type: String
    ) : PromotionBlock() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromotionOldItem) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        override fun toString(): String {
            return "PromotionOld(type=$type)"
        }
    }

    internal class PromotionItem(
        val title: String,
        val type: String,
        val iconUrl: String?
    ) : PromotionBlock() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromotionItem) return false
            if (title != other.title) return false
            if (type != other.type) return false
            if (iconUrl != other.iconUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + type.hashCode()
            // Example: with a null iconUrl the hash is 31 * (31 * title hash + type hash) + 0.
            result = 31 * result + (iconUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Promotion(title=$title, type=$type, iconUrl=$iconUrl)"
        }
    }
}
