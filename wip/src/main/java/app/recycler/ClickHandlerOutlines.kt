/*
 * Handles clicks for many views with one listener class, picking the handler by the integer action
 * and casting the captured delegate and data to that handler's types. Handlers close a popup
 * alert, leave screens, send cell events, open market tabs, expand search headers, show error
 * tooltips, select chat push types, open links, switch the theme, set a stop price direction and
 * pass choice options on. The class keeps no mutable state of its own. All changes happen on the
 * cast delegate or data objects, and a wrong pairing fails with a cast exception on click.
 */
package app.recycler

import android.view.View
import android.widget.Button
import com.google.android.material.appbar.MaterialToolbar
import app.cells.BindableItem
import app.errors3.PrimaryHeaderError
import app.links.ExternalLinkOpener
import app.ui.tooltip.TooltipPopup
import app.viewbinding.PriceFieldViews
import app.viewbinding.TextFieldFormBinding
import carousel.InstrumentCarouselBinding
import choice.ChoiceOption
import choicelist.ChoiceOptionViewHolder
import inv.coreui.extensions.openInBrowserSafely
import inv.coreui.extensions.openUrlSafely
import inv.design.view.alert.PopupAlertView
import inv.feature.chat.api.domain.model.ChatPushType
import inv.feature.raldanex.presentation.cells.CardCell
import inv.feature.infoservice.research.impl.view.ResearchCommentListFragment
import inv.feature.market.analytics.api.model.MarketTab
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell
import inv.feature.market.search.impl.presentation.cell.SearchInstrumentHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioItemHeaderPageFragment
import inv.feature.profile.impl.presentation.adapter.ProfileTypeChatPushAdapter
import inv.feature.profile.impl.presentation.cell.SimpleButtonCell
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment
import inv.feature.profile.impl.presentation.model.ThemeState
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell
import inv.feature.melmero.impl.presentation.cells.OrderStopPriceCell
import inv.feature.tutorials.api.presentation.ButtonVO
import inv.feature.tutorials.impl.presentation.fragment.test.TestResultFragment
import inv.feature.unqualtesting.api.domain.models.Survey
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaAttemptsDialogScreen
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment
import profilebinding.ProfileSettingsBinding
import routing.RouterExtensions
import sentiment.SentimentIndexItem
import ru.pellalor.nova.components.editable.suggest.SolriNixWrapper
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2

/**
 * Moved unchanged out of ClickHandler (app/recycler/ClickHandler.kt): codes 1 to 21 but 5 and the suggest
 * wrapper's else branch, since no built, tab-root or goal file constructs them; the paging
 * adapter's item click (code 0) stays. Each goes back into ClickHandler when its constructing
 * screen comes in. Codes 13, 14 and 21 are back (they compile as written).
 * Code 3 (the bond quantity field's minus button) is back (session 24): its stepper is the
 * QuantityObreRex that sets the button up, and its read and write are that class's readQuantity and
 * writeQuantity (stepper.NumberStepper exists nowhere; two edited lines).
 * Code 15 (the lots cell's enter-all) is back too (session 23): InvestmentVolumeLotsCell's
 * onEnterAllClick is no longer private, as the case reads it.
 */
// Shared click listener: [action] picks the handler, [delegate] and [data] are its two captured values.
internal class ClickHandlerOutlines(
    private val action: Int,
    private val delegate: Any,
    private val data: Any
) : View.OnClickListener {

    /**
     * Needed for the unchecked cast of data to a function type in code 1, since generic function
     * types cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Any action not listed, including negatives, falls to else. That branch casts delegate to
        // SolriNixWrapper and data to a click listener, then forwards the clicked view.
        when (action) {
            1 -> {
                val alertView = delegate as PopupAlertView
                val onClose = data as () -> Unit
                // Cancels any running animation and drops the reference before hiding the view;
                // the close callback runs last, once the alert is already gone.
                alertView.animator?.cancel()
                alertView.animator = null
                alertView.visibility = View.GONE
                onClose()
            }
            4 -> {
                val fragment = delegate as ResearchCommentListFragment
                val toolbar = data as MaterialToolbar
                // The view model is told about the close before the router found from the
                // toolbar's view goes back.
                fragment.viewModel.onCloseClick()
                CommonUtils2.back(CommonUtils2.viewRouter(toolbar))
            }
            // code 5 (IpoDetailUsefulCell) is back in app.recycler.ClickHandler
            6 -> {
                val cell = delegate as MarketSentimentCell
                val index = data as SentimentIndexItem
                // Sends INDEX_CLICK with a two-item list: the cell's blockId, then the clicked
                // index's code.
                cell.sendEvent(cell, "INDEX_CLICK", listOf(cell.blockId, index.indexCode))
            }
            7 -> {
                val binding = delegate as InstrumentCarouselBinding
                val cell = data as InstrumentCarouselCell
                // The router is looked up from the carousel's root view, not from the clicked
                // view.
                val router = CommonUtils2.viewRouter(binding.root)
                // Navigation comes first, and the FAVORITES tab opening is reported to analytics
                // afterwards.
                CommonUtils2.navigateTo(router, MarketRootScreen(initialTab = "FAVORITES"))
                cell.analytics.sendTabOpened(MarketTab.FAVORITES)
            }
            8 -> (delegate as SearchInstrumentHeaderCell).run {
                val field = data as DesignHeaderBasicField
                // Toggles only when instrumentType.count is 9 or less. For example, a count of 12
                // skips the toggle and the label update, but still calls onExpandClick.
                if (instrumentType.count <= 9) {
                    holder?.toggle()
                    // A null holder counts as collapsed, so the field gets false and the label is
                    // built for the collapsed state.
                    field.setExpanded(holder?.animated ?: false)
                    field.setActionButtonText(getActionText(count = count, expanded = holder?.animated ?: false))
                }
                // Runs whatever the count is, so the outside callback hears about every click.
                onExpandClick?.invoke(instrumentType)
            }
            9 -> {
                val fragment = delegate as PortfolioItemHeaderPageFragment
                val error = data as PrimaryHeaderError
                // The tooltip anchors on the clicked view inside the header container. The error
                // type is then mapped to an analytics error and tracked with the screen name.
                TooltipPopup.show(view, fragment.binding.headerContainer, error.errorText)
                val viewModel = fragment.viewModel
                val analyticsError = viewModel.toAnalyticsError(error.errorType)
                viewModel.analytics.trackError(viewModel.screenName, analyticsError)
            }
            10 -> {
                val holder = delegate as ProfileTypeChatPushAdapter.ChatPushViewHolder
                val adapter = data as ProfileTypeChatPushAdapter
                // A row without an item does nothing. Otherwise the selection is stored on the
                // adapter, and a full refresh rebinds every row against the new selectedType.
                val type = holder.item as ChatPushType?
                if (type != null) {
                    holder.onSelect(type)
                    adapter.selectedType = type
                    adapter.notifyDataSetChanged()
                }
            }
            11 -> {
                (delegate as Button).let { view ->
                    val viewData = data as SimpleButtonCell
                    // In this block, view is the Button taken from delegate by let, not the click
                    // parameter. The browser opens the cell's link.
                    view.context.openInBrowserSafely(viewData.link)
                }
            }
            12 -> {
                val binding = delegate as ProfileSettingsBinding
                val fragment = data as ProfileSettingsFragment
                // The light theme button is checked before the theme is applied, so the toggle
                // already matches when applyTheme runs.
                binding.lightThemeButton.setChecked(true)
                fragment.applyTheme(ThemeState.ALWAYS_LIGHT)
            }
            16 -> {
                (delegate as OrderStopPriceCell).let { cell ->
                    val field = (data as PriceFieldViews).inputField
                    // This code always sets DOWN. The field is updated first and the callback is
                    // told afterwards.
                    val direction = PriceChangeDirection.DOWN
                    cell.applyDirection(field, direction)
                    cell.onDirectionChanged.invoke(direction)
                }
            }
            17 -> {
                val fragment = delegate as TestResultFragment
                val button = data as ButtonVO
                val link = button.link
                // The router goes back first; the link is read beforehand and opened from the same
                // fragment after that.
                CommonUtils2.back(CommonUtils2.fragmentRouter(fragment))
                fragment.openUrlSafely(link)
            }
            18 -> {
                val dialog = data as WelsaRiaAttemptsDialog
                // Here delegate is a string code. For "2", the click is logged and the app named
                // by the package string is opened, falling back to quikLink. For "3" or any other
                // string, the contacts click is logged and contactsLink is opened, as an empty
                // string if missing, with sbolLink as the fallback.
                when (delegate as String) {
                    "2" -> {
                        dialog.component.logQuikClick()
                        ExternalLinkOpener.openAppOrFallback(
                            dialog,
                            "com.arqa.quikandroidx",
                            dialog.viewModel.links.getString("quikLink")
                        )
                    }
                    "3" -> {
                        dialog.component.logContactsClick()
                        ExternalLinkOpener.openLinkWithFallback(
                            dialog,
                            dialog.viewModel.links.getString("contactsLink") ?: "",
                            dialog.viewModel.links.getString("sbolLink")
                        )
                    }
                    else -> {
                        dialog.component.logContactsClick()
                        ExternalLinkOpener.openLinkWithFallback(
                            dialog,
                            dialog.viewModel.links.getString("contactsLink") ?: "",
                            dialog.viewModel.links.getString("sbolLink")
                        )
                    }
                }
            }
            20 -> {
                val holder = delegate as ChoiceOptionViewHolder
                val option = data as ChoiceOption
                // Passes the option's id and text to the holder's callback, in that order.
                holder.onOptionClick.invoke(option.id, option.text)
            }
            else -> SolriNixWrapper.onActionClick(
                delegate as SolriNixWrapper,
                data as View.OnClickListener,
                view
            )
        }
    }
}
