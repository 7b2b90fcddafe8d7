/*
 * Routes cell events to one of several fragment or delegate targets, chosen by an integer kind
 * fixed at construction. onEvent casts the target to the type its kind implies and runs that
 * target's reaction: posting a dialog result, opening a chip link, tracking a header tap,
 * navigating to the market screen, handling banner close, click and show, or forwarding to a
 * carousel cell's listener. The handler keeps no state of its own; flags such as enabled, attached
 * and selectedBanner live on the delegates it touches.
 */
package app.ui.clicks

import app.cells.BindableItem
import app.cells.listener
import androidx.core.os.bundleOf
import app.cells.events.CellActionListener
import cellevents.CellEventArgs
import app.events.click.ClickEvent
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.composite.impl.presentation.renderer.ChipsFragmentDelegate
import inv.feature.feed.composite.impl.presentation.renderer.SimilarPublicationsFragmentDelegate
import inv.library.composite.cell.CompositeHeaderCell
import inv.feature.feed.composite.impl.presentation.renderer.analytics
import inv.feature.feed.composite.impl.presentation.renderer.analyticsTracker
import inv.feature.feed.composite.impl.presentation.renderer.chipsSection
import inv.feature.feed.composite.impl.presentation.renderer.tags
import inv.feature.feed.composite.impl.presentation.renderer.trackChipClick
import inv.library.composite.ui.fragment
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.cell.SelectableFieldCell
import inv.feature.market.main.composite.presentation.sections.readyportfolios.ReadyPortfoliosFragmentDelegate
import navigation.navigateForward
import androidx.activity.t_2
import app.feedback4.FeedbackEventFactory
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionFragmentDelegate
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionViewModel
import app.contentapi.send
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import portfolio.agreement.model.CalsaNorIds
import navigation.requireParentConveyRouter
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import bundles.BundleBuilder

/**
 * Обработчик событий фрагментов
 */
class FragmentActionHandler(
    private val target: Any,
    private val kind: Int
) : CellActionListener {

    /** The stories carousel's handler (kind 6): its inner list's events go to the listener of the carousel cell bound to [holder]. */
    constructor(holder: BindableItem.HolderRef) : this(holder, 6)

    /**
     * The kind fixes the type of target, and a mismatched target fails the cast.
     */
    override fun onEvent(cell: BindableItem<*>, action: String, args: CellEventArgs) {
        // Used as a statement, this when needs no else branch, so kind 3 or any number outside 0
        // to 6 ignores the event.
        when (kind) {
            //------- ReportsChooseFieldDialogFragment---------------------------

            0 -> (target as ReportsChooseFieldDialogFragment<Any>).let { fragment ->
                if (cell is SelectableFieldCell) {
                    // The tapped cell is matched by comparing each item's description with its
                    // fieldId; find takes the first match, so duplicate descriptions resolve to
                    // the earliest item, and no match leaves the dialog open.
                    val item = fragment.getItems().find { fragment.getItemDescription(it) == cell.fieldId }
                    item?.let {
                        // The subtitle text serves as both the fragment result request key and the
                        // bundle key, so the parent's listener must use that same string.
                        val resultKey = fragment.getSubtitleText()
                        val bundle = bundleOf(resultKey to it)
                        fragment.parentFragmentManager.setFragmentResult(resultKey, bundle)
                        // The result is set before dismissing, so the choice is handed to the
                        // parent fragment manager before the dialog closes.
                        fragment.dismiss()
                    }
                }
            }

            //------- ChipsFragmentDelegate---------------------------------------

            1 -> (target as ChipsFragmentDelegate).let { delegate ->
                (args.getOrNull(0) as? ClickEvent.SectionClick)?.let { section ->
                    (section.clickPayload as? String)
                        ?.let { id -> delegate.analytics.value.analyticsTracker.trackChipClick(id, delegate.chipsSection.tags) }

                    // Runs whether or not the payload was a String, so chip tracking is optional
                    // but opening the link is not; if the first argument is not a SectionClick,
                    // both steps are skipped.
                    delegate.host.fragment().requireContext().openInBrowserSafely(section.link)
                }
            }

            //------- SimilarPublicationsFragmentDelegate---------------------------------------

            2 -> (target as SimilarPublicationsFragmentDelegate).let { delegate ->
                if (cell is CompositeHeaderCell) {
                    // Only taps on the composite header are tracked; the action string is ignored,
                    // and other cells do nothing.
                    delegate.analytics.trackElement(delegate.sectionInfo, SectionElement.HEADER_BUTTON)
                }
            }

            //------- ReadyPortfoliosFragmentDelegate-------------------------------

            4 -> (target as ReadyPortfoliosFragmentDelegate).let { delegate ->
                when (action) {
                    "CLICK" -> {
                        // The ETF click is recorded before navigation, so it is tracked even if
                        // opening the screen fails.
                        delegate.analytics.trackEtfClick()
                        val router = delegate.host.fragment.requireParentConveyRouter()
                        // Opens the market root screen on its ALL_BPIF fragment through the parent
                        // router.
                        router.navigateForward(MarketRootScreen(fragment = "ALL_BPIF"))
                    }
                    "SCROLL" -> {
                        // The enabled flag makes the show event fire once: the first SCROLL tracks
                        // it and sets the flag, and later scrolls do nothing while it stays true.
                        if (!delegate.enabled) {
                            delegate.analytics.trackEtfShow()
                            delegate.enabled = true
                        }
                    }
                }
            }

                //------- BannerSectionFragmentDelegate-------------------------------

            5 -> (target as BannerSectionFragmentDelegate).let { delegate ->
                when (action) {
                    "CLOSE" -> {
                        // The adapter is cleared first, even when no banner content is held, so
                        // the section empties in every case.
                        delegate.sectionAdapter.clear()
                        delegate.bannerContent?.also { bannerContent ->
                            val viewModel: BannerSectionViewModel = delegate.viewModel
                            viewModel.apply {
                                // Place id and campaign id feed the close analytics, and the same
                                // content builds a CLOSE feedback event sent with its preview
                                // item.
                                val placeId = bannerContent.place.value
                                val previewItem = bannerContent.previewItem
                                val campaignId = previewItem.campaignId
                                analyticsTracker.trackClose(campaignId, placeId)
                                val feedbackEvent = FeedbackEventFactory.createEvent(bannerContent, FeedbackEvent.FeedbackType.CLOSE)
                                feedbackSender.send(feedbackEvent, previewItem)
                            }
                            // The promo delegate closes this banner only after analytics and
                            // feedback have been sent.
                            delegate.promoDelegate.closeBanner(bannerContent)
                        }
                    }
                    "CLICK" -> {
                        delegate.bannerContent?.also { bannerContent ->
                            delegate.viewModel.apply {
                                val previewItem = bannerContent.previewItem
                                val preview = previewItem.preview
                                val link = preview?.link
                                val placeId = bannerContent.place.value
                                // The link is null when the preview or its link is missing, and
                                // the tracker then receives null.
                                analyticsTracker.trackClick(placeId, previewItem.campaignId, link?.link)
                                // STARTED feedback is sent only when this check on the preview
                                // item returns false; the place below is opened either way.
                                if (!t_2.O(previewItem)) {
                                    val feedbackEvent = FeedbackEventFactory.createEvent(bannerContent, FeedbackEvent.FeedbackType.STARTED)
                                    feedbackSender.send(feedbackEvent, previewItem)
                                }
                                // Opening the place comes after the analytics and any feedback,
                                // using the host fragment.
                                delegate.appConfig.value.openPlace(bannerContent, delegate.host.fragment())
                            }

                        }
                    }
                    "SHOW" -> {
                        delegate.bannerContent?.also { bannerContent ->
                            delegate.apply {
                                // Attached is set whenever banner content exists, even when this
                                // page is not the current one.
                                attached = true
                                val isSameBannerInAdjacentPosition = promoDelegate.isAdjacentSameBanner(bannerContent, viewPagerPosition)
                                // Only the page at the pager's current position counts as shown;
                                // for example, viewPagerPosition 2 with currentPosition 1 only
                                // sets attached.
                                if (viewPagerPosition == promoDelegate.currentPosition) {
                                    if (!isSameBannerInAdjacentPosition) {
                                        // The shown event is skipped when the adjacency check
                                        // computed above is true for this banner and position.
                                        viewModel.onBannerShown(bannerContent)
                                    }
                                    // selectedBanner is updated for the current page even when the
                                    // shown event was skipped, pairing the position with the
                                    // campaign and template ids.
                                    promoDelegate.selectedBanner = viewPagerPosition to CalsaNorIds(
                                        bannerContent.previewItem.campaignId,
                                        bannerContent.previewItem.templateId
                                    )
                                }
                            }
                        }
                    }
                }
            }

            //------- StoriesCarouselCell--------------------------------------------------------------

            6 -> (target as BindableItem.HolderRef).let { ref ->
                ref.holder.boundItem?.let { cellGroup -> cellGroup.listener?.onCellAction(cell, action, args) }
            }

            // Case 3 and the default branch (ReferralProgressFragment) wait, unchanged, in
            // wip/src/main/java/app/ui/clicks/FragmentActionHandlerOutlines.kt until their fragments join the build.
        }
    }
}
