/*
 * Renders a bottom sheet from dialog arguments with an optional image, title, subtitle and up to
 * two buttons, and hides each view whose data is null. Opening the sheet logs showMarginTest. Each
 * button click goes through handleButtonAction, which logs the button title before acting. A
 * button's deeplink, when present, wins over its type. Otherwise the type string picks an action:
 * nothing, opening the qualification survey, the portfolio stack or the market screen, or going
 * back through the router found in parent fragments.
 */
package inv.feature.tradeoperations.impl.presentation.screens

import app.melmero.analytics.OperationsAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isGone
import coil.load
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.tradeoperations.impl.data.api.dto.sections.status.OrderButton
import inv.feature.tradeoperations.impl.databinding.DialogOrderBottomsheetBinding
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.navigation.OrderBottomsheet
import app.currency3.UiHelpers
import inv.convey.screen.dialogData
import inv.coreui.fragment.injectUnsafe
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack
import viewtools.viewBinding

internal class OrderBottomsheetDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.dialog_order_bottomsheet) {

    override val dependencies = listOf(MelmeRoFeatureImpl)

    private val binding by viewBinding(DialogOrderBottomsheetBinding::bind)

    private val dialogData by dialogData<OrderBottomsheet>()

    private val viewModel by injectUnsafe<OperationsAnalytics>()

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
        // Setting isGone to false makes the view VISIBLE, so non-null data always shows the view
        // and null data removes it from layout.
        private fun setVisibleIfNotNull(view: View, value: Any?) {
            view.isGone = value == null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showMarginTest()

        val data = dialogData.data
        with(binding) {
            // load runs even for a null image; the next line then hides the view.
            imageView.load(data.image)
            setVisibleIfNotNull(imageView, data.image)

            titleTextView.text = data.title
            setVisibleIfNotNull(titleTextView, data.title)

            subtitleTextView.text = data.description
            setVisibleIfNotNull(subtitleTextView, data.description)

            val primaryButton = data.buttonMain
            buttonMain.text = primaryButton?.title
            // A click listener is attached only when button data exists; otherwise the button is
            // hidden a few lines below.
            primaryButton?.let { buttonData ->
                buttonMain.setOnClickListener { handleButtonAction(buttonData) }
            }
            setVisibleIfNotNull(buttonMain, primaryButton)

            val secondaryButton = data.buttonSecondary
            buttonSecondary.text = secondaryButton?.title
            secondaryButton?.let { buttonData ->
                buttonSecondary.setOnClickListener { handleButtonAction(buttonData) }
            }
            setVisibleIfNotNull(buttonSecondary, secondaryButton)
        }
    }

    /**
     * The title is logged first, so every click is recorded even when the action ends in the early
     * return.
     */
    fun handleButtonAction(button: OrderButton) {
        viewModel.clickMarginTestButton(button.title)
        val link = button.deeplink
        // The deeplink takes precedence over the type: a button with a link and type DONE opens
        // the link and does not go back.
        if (link != null) {
            UiHelpers.openUri(this, link.toUri())
            return
        }

        // Uppercasing makes the match case-insensitive, e.g. "done" matches DONE; a null type
        // falls to else and goes back.
        when (button.type?.uppercase()) {
            // No action for these types
            "MARGIN_TEST", "MARGIN_TEST_INFO", "RETRY_TO_ORDER" -> Unit
            "GO_TO_QUALIFICATION" -> UiHelpers.openUri(this, "sampleapp://qualificationSurvey?surveyCode=1".toUri())
            "BACK_TO_PORTFOLIO" -> UiHelpers.openStackWithRoot(this)
            // Every argument falls back to its default (all mask bits set).
            "BACK_TO_MARKET" -> UiHelpers.openMarketScreen(this, null, null, null, null, null, null, null, null, null, null, 0L, false, -1)
            "DONE" -> findConveyRouterInParents().goBack()
            else -> findConveyRouterInParents().goBack()
        }
    }
}
