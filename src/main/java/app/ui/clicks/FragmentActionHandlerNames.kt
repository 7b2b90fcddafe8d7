package app.ui.clicks

import androidx.activity.t_2
import app.carousel.CarouselEventHandler
import app.cells.BindableItem
import app.cells.CellViewHolder
import app.cells.events.CellEventArgs
import app.cms2.CmsPlaceHandler
import banner.analytics.BannerAnalytics
import preview2.PreviewItem

// The member forms that the banner section's handler calls, pointing at the real members.

/** The delegate's place handler, read as the handler reads a lazy one. */
internal val CmsPlaceHandler.value: CmsPlaceHandler get() = this

internal fun BannerAnalytics.trackClose(campaignId: Long, placeId: String) = trackBannerClosed(campaignId, placeId)
internal fun BannerAnalytics.trackClick(placeId: String, campaignId: Long, link: String?) = trackBannerClick(placeId, campaignId, link)

/** Whether the preview leads to a promo page. */
internal fun t_2.Companion.O(item: PreviewItem): Boolean = t_2.isPromoPreview(item)

/** The cell bound to a holder now. */
internal val CellViewHolder<*>.boundItem: BindableItem<*>? get() = cell

internal fun CarouselEventHandler.onCellAction(cell: BindableItem<*>, action: String, args: CellEventArgs) = onCellEvent(cell, action, args)
