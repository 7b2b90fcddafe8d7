package inv.feature.tradeoperations.impl.presentation.screens

import app.melmero.analytics.OperationsAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isGone
import coil.load
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
import inv.feature.tradeoperations.impl.databinding.DialogOrderBottomsheetBinding
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.navigation.OrderBottomsheet
import routing.openMarketScreen
import routing.openStackWithRoot
import routing.openUri
import ru.melrano.investor.R
import unnamed.goBack
import unnamed.navigator

internal class OrderBottomsheetDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.dialog_order_bottomsheet) {

    override val dependencies = listOf(MelmeRoFeatureImpl.instance)

    private val binding by viewBinding(DialogOrderBottomsheetBinding::bind)

    private val dialogData by dialogData<OrderBottomsheet>()

    private val viewModel by injectUnsafe<OperationsAnalytics>()

    companion object {
        // Only null hides the view; an empty or blank string leaves it visible.
        private fun setVisibleIfNotNull(view: View, value: Any?) {
            view.isGone = value == null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showMarginTest()

        val data = dialogData.data
        with(binding) {
            imageView.load(data.imageUrl)
            setVisibleIfNotNull(imageView, data.imageUrl)

            titleTextView.text = data.title
            setVisibleIfNotNull(titleTextView, data.title)

            subtitleTextView.text = data.subtitle
            setVisibleIfNotNull(subtitleTextView, data.subtitle)

            val primaryButton = data.primaryButton
            buttonMain.text = primaryButton?.title
            // A listener is attached only when the button data exists; a null button is hidden and
            // has no action.
            primaryButton?.let { buttonData ->
                buttonMain.setOnClickListener { handleButtonAction(buttonData) }
            }
            setVisibleIfNotNull(buttonMain, primaryButton)

            val secondaryButton = data.secondaryButton
            buttonSecondary.text = secondaryButton?.title
            secondaryButton?.let { buttonData ->
                buttonSecondary.setOnClickListener { handleButtonAction(buttonData) }
            }
            setVisibleIfNotNull(buttonSecondary, secondaryButton)
        }
    }

    private fun handleButtonAction(button: OrderButton) {
        // Logged for every button before any navigation, whether or not it has a deeplink.
        viewModel.clickMarginTestButton(button.title)
        val link = button.deeplink
        // A deeplink takes priority over the type; returning here keeps the type-based navigation
        // from also running.
        if (link != null) {
            openUri(link.toUri())
            return
        }

        // Uppercasing makes the match case-insensitive. A null or unknown type falls to the else
        // branch and goes back, the same as "DONE".
        when (button.type?.uppercase()) {
            // No action for these types
            "MARGIN_TEST", "MARGIN_TEST_INFO", "RETRY_TO_ORDER" -> Unit
            "GO_TO_QUALIFICATION" -> openUri("sampleapp://qualificationSurvey?surveyCode=1".toUri())
            "BACK_TO_PORTFOLIO" -> openStackWithRoot()
            "BACK_TO_MARKET" -> openMarketScreen()
            "DONE" -> navigator().goBack()
            else -> navigator().goBack()
        }
    }
}
