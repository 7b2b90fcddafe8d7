/*
 * Models a gift action as either a bare optional deeplink or an instrument with title, ticker,
 * class code and optional logo; each variant compares, hashes and prints every field it has.
 */
package app.promotion.ui

internal sealed class ActionInfo {
    class EmptyAction(
        val deeplink: String?
    ) : ActionInfo() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmptyAction) return false
            if (deeplink != other.deeplink) return false
            return true
        }

        override fun hashCode(): Int {
            // A null deeplink hashes to 0, matching equals, under which two null deeplinks are
            // equal.
            return deeplink?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Empty(deeplink=$deeplink)"
        }
    }

    class IconAction(
        val title: String,
        val ticker: String,
        val classCode: String,
        val logoUrl: String?
    ) : ActionInfo() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconAction) return false
            if (title != other.title) return false
            if (ticker != other.ticker) return false
            if (classCode != other.classCode) return false
            if (logoUrl != other.logoUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + ticker.hashCode()
            result = 31 * result + classCode.hashCode()
            // A null logoUrl adds 0 as the last term, so icons equal in the other three fields and
            // both without a logo hash alike.
            result = 31 * result + (logoUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Icon(title=$title, ticker=$ticker, classCode=$classCode, logoUrl=$logoUrl)"
        }
    }
}
