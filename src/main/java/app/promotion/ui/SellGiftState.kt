/*
 * Two states for selling a gift: a full item with title, description, gift instrument, account
 * list, button and optional limit banner, and a not-completed item with only title and
 * description. Both variants define equality, hashing and printing by hand over every field, and
 * an item of one variant never equals one of the other.
 */
package app.promotion.ui

import accountstate.ActiveAccountViewState
import inv.feature.promotions.api.domain.model.GiftForSellInfo
import promotions.gift.sell.BannerLimitModel
import promotions.gift.sell.ButtonInfo

internal sealed class SellGiftState {
    class SellGiftItem(
        val title: String,
        val description: String,
        val giftInstrument: GiftForSellInfo,
        val accounts: List<ActiveAccountViewState>,
        val button: ButtonInfo,
        val bannerLimit: BannerLimitModel?,
    ) : SellGiftState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SellGiftItem) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (giftInstrument != other.giftInstrument) return false
            // List equality compares accounts pairwise in order, so the same accounts in a
            // different order make two items unequal.
            if (accounts != other.accounts) return false
            if (button != other.button) return false
            if (bannerLimit != other.bannerLimit) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + giftInstrument.hashCode()
            result = 31 * result + accounts.hashCode()
            result = 31 * result + button.hashCode()
            // A null bannerLimit adds 0 as the final term, keeping equal items' hashes equal since
            // equals treats two nulls alike.
            result = 31 * result + (bannerLimit?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Printed under the label SellGiftVO.
            return "SellGiftVO(" +
                    "title=$title, " +
                    "description=$description, " +
                    "giftInstrument=$giftInstrument, " +
                    "accounts=$accounts, " +
                    "button=$button, " +
                    "bannerLimit=$bannerLimit)"
        }
    }

    class NotCompletedItem(
        val title: String,
        val description: String,
    ) : SellGiftState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotCompletedItem) return false
            if (title != other.title) return false
            if (description != other.description) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            // Example: title hash 5 and description hash 7 give 31 * 5 + 7 = 162.
            result = 31 * result + description.hashCode()
            return result
        }

        override fun toString(): String {
            return "NotCompletedVO(title=$title, description=$description)"
        }
    }
}
