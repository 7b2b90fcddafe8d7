/*
 * Shows an error result for an IPO offer, with the toolbar title, error texts, illustration and
 * button label taken from the screen object in the arguments. The toolbar navigation, the button
 * and the system back press all call navigateBack, which passes this fragment to
 * UiHelpers.openStack101.
 */
package inv.feature.ipo.trade.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import app.module.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import app.binding7.IpoTradeOfertaErrorResultFragmentBinding
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeOfertaErrorResultScreen
import ru.melrano.investor.R
import app.currency3.UiHelpers
import app.clicks2.ViewBindingDelegate

internal class IpoTradeOfertaErrorResultFragment :
  BaseScopeFragment(R.layout.ipo_trade_oferta_error_result_fragment), DependencyProvider {

  override val dependencies = listOf(IpoTradeFeatureImpl)

  private val binding by ViewBindingDelegate(IpoTradeOfertaErrorResultFragmentBinding::bind)

  /**
   * requireNotNull throws if the arguments lack the screen object, and the value is first read in
   * onViewCreated.
   */
  private val screenData by lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(
      BundleCompat.getParcelable(requireArguments(), "convey_screen", IpoTradeOfertaErrorResultScreen::class.java)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      with(toolbarList) {
        title = screenData.toolbarListTitle
        setNavigationOnClickListener { navigateBack() }
      }

      with(errorView) {
        // The error view's own button is hidden, so tryAgainButton is the only action on the
        // screen body.
        setButtonVisibility(View.GONE)
        setTitleText(screenData.errorTitle)
        setSubtitleText(screenData.errorDescription)
        setIllustrationImage(screenData.drawableRes)
      }

      with(tryAgainButton) {
        setText(screenData.buttonText)
        setOnClickListener { navigateBack() }

      }
    }

    // Passing this as owner ties the callback to the fragment's lifecycle, so back presses are
    // handled here only while the fragment is active.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      navigateBack()
    }

  }

  private fun navigateBack() = UiHelpers.openStack101(this)
}
