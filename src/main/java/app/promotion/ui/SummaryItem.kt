/*
 * Sealed set of summary rows: a header, a text description, a numbered condition with progress and
 * optional gifts, a disclaimer, a button and a spacer. Each variant compares, hashes and prints
 * all of its fields by hand, and because equals first checks the exact variant, rows of different
 * kinds are never equal. Nullable fields hash to 0 when null and booleans to 1 or 0, so hashes
 * stay consistent with equals.
 */
package app.promotion.ui

import promotions.gift.sell.ButtonInfo
import promotions.gift.sell.DeeplinkButtonModel

internal sealed class SummaryItem {
    class HeaderItem(
        val imageUrl: String?,
        val title: String,
        val subtitle: String?,
        val isPreview: Boolean
    ) : SummaryItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false
            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (isPreview != other.isPreview) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: imageUrl null, title hash 3, subtitle null and isPreview true give ((0 * 31
            // + 3) * 31 + 0) * 31 + 1 = 2884.
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (if (isPreview) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Header(" +
                    "imageUrl=$imageUrl, " +
                    "title=$title, " +
                    "subtitle=$subtitle, " +
                    "isPreview=$isPreview)"
        }
    }

    internal class DescriptionItem(
        val text: String
    ) : SummaryItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DescriptionItem) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "Description(text=$text)"
        }
    }

    /**
     * No check here ties isCompleted to isFirstUncompleted or limits progressPercent to a range;
     * both take whatever the caller passes.
     */
    internal class ConditionItem(
        val type: String,
        val number: String,
        val title: String,
        val subtitle: String?,
        val isCompleted: Boolean,
        val isFirstUncompleted: Boolean,
        val isPreview: Boolean,
        val progressPercent: Int?,
        val button: DeeplinkButtonModel?,
        val gifts: List<ActionInfo>?,
    ) : SummaryItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConditionItem) return false
            if (type != other.type) return false
            if (number != other.number) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (isCompleted != other.isCompleted) return false
            if (isFirstUncompleted != other.isFirstUncompleted) return false
            if (isPreview != other.isPreview) return false
            if (progressPercent != other.progressPercent) return false
            if (button != other.button) return false
            // Gift lists compare element by element through ActionInfo equality, and a null list
            // differs from an empty one.
            if (gifts != other.gifts) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + number.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (if (isCompleted) 1 else 0)
            result = 31 * result + (if (isFirstUncompleted) 1 else 0)
            result = 31 * result + (if (isPreview) 1 else 0)
            // An Int hashes to its own value, so progress 40 adds 40 and null adds 0; progress 0
            // and no progress therefore hash alike while equals still tells them apart.
            result = 31 * result + (progressPercent?.hashCode() ?: 0)
            result = 31 * result + (button?.hashCode() ?: 0)
            // An empty gift list hashes to 1 while a null list adds 0.
            result = 31 * result + (gifts?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Printed under the label Condition, listing fields in declaration order.
            return "Condition(" +
                    "type=$type, " +
                    "number=$number, " +
                    "title=$title, " +
                    "subtitle=$subtitle, " +
                    "isCompleted=$isCompleted, " +
                    "isFirstUncompleted=$isFirstUncompleted, " +
                    "isPreview=$isPreview, " +
                    "progressPercent=$progressPercent, " +
                    "button=$button, " +
                    "gifts=$gifts)"
        }
    }

    internal class DisclaimerItem(
        val text: String?,
        val key: String?
    ) : SummaryItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisclaimerItem) return false
            if (text != other.text) return false
            if (key != other.key) return false
            return true
        }

        override fun hashCode(): Int {
            // Both fields are nullable, so two disclaimers with neither text nor key are equal and
            // hash to 31 * 0 + 0 = 0.
            var result = text?.hashCode() ?: 0
            result = 31 * result + (key?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Disclaimer(text=$text, key=$key)"
        }
    }

    internal class ButtonItem(
        val button: ButtonInfo?,
        val isPreview: Boolean
    ) : SummaryItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ButtonItem) return false
            if (button != other.button) return false
            if (isPreview != other.isPreview) return false
            return true
        }

        override fun hashCode(): Int {
            // A missing button hashes as 0, so the hash is then 31 * 0 + 1 = 1 for a preview and 0
            // otherwise.
            var result = button?.hashCode() ?: 0
            result = 31 * result + (if (isPreview) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Button(button=$button, isPreview=$isPreview)"
        }
    }

    internal class SpaceItem(
        val height: Int
    ) : SummaryItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpaceItem) return false
            if (height != other.height) return false
            return true
        }

        override fun hashCode(): Int {
            // Int hashing returns the number itself, so height 16 hashes to 16; no range is
            // enforced, so zero or negative heights are accepted.
            return height.hashCode()
        }

        override fun toString(): String {
            return "Space(height=$height)"
        }
    }
}
