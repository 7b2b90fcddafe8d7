package app.recycler

import inv.feature.welsaria.impl.presentation.view.WelsaRiaStartFragment
import inv.feature.welsaria.impl.presentation.navigation.WelsaRiaAttemptsDialogScreen
import inv.feature.welsaria.api.domain.models.Survey
import android.net.Uri
import android.view.View
import app.cells.BindableItem
import inv.feature.raldanex.presentation.cells.CardCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailUsefulCell
import app.currency3.UiHelpers
import databinding.IpoDetailUsefulHolder
import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2
import inv.library.navigation.deeplink.DeeplinkForward
import androidx.cardview.widget.CardView
import binding.CardBinding
import ui.chooser.SingleChoiceListener
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem
import inv.feature.melmero.impl.domain.models.PriceChangeDirection
import inv.feature.melmero.impl.presentation.cells.InvestmentVolumeLotsCell
import app.viewbinding.TextFieldFormBinding
import inv.feature.welsaria.impl.presentation.view.WelsaRiaAttemptsDialog
import app.accountcard.QuantityObreRex
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField

// Shared click listener: [action] picks the handler, [delegate] and [data] are its two captured values.
internal class ClickHandler(
    private val action: Int,
    private val delegate: Any,
    private val data: Any
) : View.OnClickListener {

    /**
     * Each branch casts delegate and data to the pair its action code expects, so a mismatched
     * pair throws ClassCastException on click. Code 3 is the bond quantity field's minus button, 5 the IPO detail's useful cell, 19 the test start screen's attempts history; 13 (a card's close), 14 (a string callback) and 21 (a single choice item) compile as written; 15 is the lots cell's enter-all. The other codes and the suggest wrapper's else
     * branch wait, unchanged, in wip/src/main/java/app/recycler/ClickHandlerOutlines.kt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (action) {
            19 -> (delegate as WelsaRiaStartFragment).let { fragment ->
                val onStartClick = data as Survey
                // The history click is logged with the screen code and title before the attempts
                // dialog opens for the survey code.
                fragment.router.trackStartTestHistoryClick(fragment.screen.code, fragment.viewModel.getTitle())
                val router = CommonUtils2.findConveyRouterInParents(fragment)
                CommonUtils2.showDialog(router, WelsaRiaAttemptsDialogScreen(onStartClick.code))
            }
            0 -> {
                val listener = delegate as OnItemClickListener
                val holder = data as BaseViewHolder<*>
                val item = holder.item
                // A holder with no bound item drops the click.
                if (item != null) {
                    listener.onItemClick(holder.itemView, item)
                }
            }
            2 -> {
                val holderRef = delegate as BindableItem.HolderRef
                val cell = data as CardCell
                val bindable = holderRef.holder.cell
                if (bindable != null) {
                    bindable.notifyEvent(bindable, "CLICK", listOf(cell.deeplink))
                }
            }
            3 -> {
                val stepper = delegate as QuantityObreRex
                val field = data as DesignTextInputBaseField
                // Steps the value down by 1 through the stepper's own read and write.
                QuantityObreRex.writeQuantity(field, QuantityObreRex.readQuantity(field) - 1L)
            }
            5 -> {
                val cell = delegate as IpoDetailUsefulCell
                val binding = data as IpoDetailUsefulHolder
                val screen = TutorialsScreen.FaqScreen(13, cell.rightIndex)
                UiHelpers.openTutorialScreen(CommonUtils2.findConveyRouter(binding.root), screen)
            }
            13 -> {
                val onClose = delegate as () -> Unit
                val binding = data as CardBinding
                // The callback runs before the card body is hidden.
                onClose()
                (binding.bodyGroup as CardView).visibility = View.GONE
            }
            14 -> {
                (delegate as (String) -> Unit)(data as String)
            }
            15 -> {
                val cell = delegate as InvestmentVolumeLotsCell
                val viewData = data as TextFieldFormBinding
                // After the enter-all callback, the field shows model.lots and listeners receive
                // it. Null lots are passed on as 0.
                cell.onEnterAllClick.invoke()
                viewData.inputField.setValueText(cell.model.lots.toString())
                cell.onLotsChanged.invoke(cell.model.lots ?: 0L)
            }
            21 -> {
                (delegate as SingleChoiceListener).onItemSelected(data as SingleChoiceItem)
            }
        }
    }

    companion object {
        /**
         * Opens a cell's link: it goes as a deeplink to the router of the screen that holds the
         * clicked view, as the app's own deeplinks do.
         */
        @JvmStatic
        fun handle(view: View, link: String) {
            CommonUtils2.findConveyRouter(view).dispatch(DeeplinkForward(Uri.parse(link), false))
        }
    }
}
