/*
 * Drives a screen for selling a gift instrument. It reads a SellGiftScreen from the fragment
 * arguments and builds a SellGiftViewModel from its type, ticker and isin. It then observes the
 * view model's streams to draw the screen, show progress on the sell button, open the sold-status
 * and disclaimer screens, and show error dialogs. The account pager writes the chosen page back
 * into the view model. updateGiftState switches between the shimmer, content and error views for
 * each load result.
 */
package inv.feature.promotions.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.bundle.BundleCompat
import errorview.showError
import app.insets.SellGiftInsetsListener
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.icons.BadgeType
import inv.feature.promotions.api.presentation.navigation.SellGiftScreen
import inv.feature.promotions.impl.databinding.FragmentSellGiftBinding
import inv.feature.promotions.impl.databinding.SellGiftInfoBinding
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.dialog.PromotionErrorDialog
import inv.feature.promotions.impl.presentation.navigation.PromotionDisclaimerScreen
import inv.feature.promotions.impl.presentation.navigation.SoldGiftStatusScreen
import inv.feature.promotions.impl.presentation.viewmodel.SellGiftViewModel
import java.math.BigDecimal
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import screen.DependencyProvider
import appearance.SystemBarAppearance
import app.promotion.ui.SellGiftState
import share.app.view.AccountAdapter
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate
import androidx.activity.AppUtils

class SellGiftFragment : BaseScopeFragment(R.layout.fragment_sell_gift), DependencyProvider, SystemBarAppearance {

    override val dependencies = listOf(PromotionsFeatureImpl)

    val binding by ViewBindingDelegate(FragmentSellGiftBinding::bind)
    private val giftInfoBinding by ViewBindingDelegate(SellGiftInfoBinding::bind)

    /**
     * Read once, on first access. requireNotNull throws if the arguments lack a parcelable under
     * "convey_screen", so the first read must come after the arguments are set.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", SellGiftScreen::class.java)
        ) as SellGiftScreen
    }
    /**
     * Koin builds the view model on its first access and passes type, ticker and isin in that
     * order. That first access is also what first reads screenData.
     */
    internal val viewModel by viewModel<SellGiftViewModel> {
        parametersOf(screenData.type, screenData.ticker, screenData.isin)
    }

    /**
     * Created once per fragment instance, so it lives longer than any one view. onDestroyView
     * detaches it from the pager.
     */
    private val accountAdapter = AccountAdapter()

    /**
     * Keeps viewModel.selectedIndex equal to the account page on screen, so the view model knows
     * which account the user picked.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectedIndex = position
        }
    }

    /**
     * The null answers here and in the two color methods below leave those bar settings
     * unspecified by this screen, and false keeps it out of full-screen mode.
     */
    override fun isLightStatusBar(): Boolean? = null

    override fun isFullScreen(): Boolean = false

    override fun isLightNavigationBar(): Boolean? = null

    override fun statusBarColor(): Int? = null

    override fun navigationBarColor(): Int? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback and adapter belong to the fragment, not the view. Unhooking them here stops
        // the destroyed pager from holding references to them.
        binding.accounts.unregisterOnPageChangeCallback(pageChangeListener)
        binding.accounts.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnApplyWindowInsetsListener(SellGiftInsetsListener(this))

        // Every observer is bound to viewLifecycleOwner, so each detaches when the view is
        // destroyed and is added again with a new view.
        viewModel.state.observe(viewLifecycleOwner) { giftState ->
            updateGiftState(giftState)
        }

        // true shows the button's progress state. false calls hideButtons rather than clearing
        // only the progress.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.sell.apply {
                if (isLoading) {
                    showProgress()
                } else {
                    hideButtons()
                }
            }
        }

        // Each emitted status opens a new status screen, using the router found by searching the
        // parent chain.
        viewModel.soldStatus.observe(viewLifecycleOwner) { giftStatus ->
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(this), SoldGiftStatusScreen(giftStatus))
        }

        // Errors open in a dialog on childFragmentManager, so the dialog belongs to this fragment.
        viewModel.message.observe(viewLifecycleOwner) { errorMessage ->
            PromotionErrorDialog.show(childFragmentManager, errorMessage, true)
        }

        // The emitted value is a file key, passed on with the screen type and the fixed "SALE"
        // tag.
        viewModel.disclaimer.observe(viewLifecycleOwner) { fileKey ->
            CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this),
                PromotionDisclaimerScreen(screenData.type, "SALE", fileKey),
            )
        }

        // Sends toolbar back through the activity's back dispatcher, so it follows the same path
        // as system back.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        binding.accounts.apply {
            adapter = accountAdapter
            setPageTransformer(OffsetPageTransformer(view.context))
            addItemDecoration(MarginItemDecoration(view.context))
            registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * The three checks are separate ifs, not an else chain. The branch chosen depends on whether
     * result.value is a Loading or Failure marker, or whether result reports success. A success
     * value is cast to SellGiftState, and the cast throws if the value is anything else.
     */
    private fun updateGiftState(result: LoadResult<SellGiftState>) {
        val state = result.value
        with(binding) {
            if (state is LoadResult.Loading) {
                background.isVisible = true
                contentGroup.isGone = true
                infoErrorView.isGone = true

                shimmerGroup.isVisible = true
            }
            if (state is LoadResult.Failure) {
                background.isGone = true
                shimmerGroup.isGone = true
                contentGroup.isGone = true
                infoErrorView.isVisible = true

                // The retry action on the error view calls reload, which puts the screen through
                // loading again.
                infoErrorView.showError(state.throwable) { viewModel.reload() }
            }
            if (result.isSuccess) {
                when (val giftState = state as SellGiftState) {
                    is SellGiftState.SellGiftItem -> {
                        background.isVisible = true
                        shimmerGroup.isGone = true
                        contentGroup.isVisible = true
                        infoErrorView.isGone = true

                        val gift = giftState.giftInstrument
                        // Formats a single unit of the instrument. The same string fills both the
                        // instrument row price and the info price.
                        val formattedNominal = gift.formatNumberCurrency(BigDecimal.ONE, null)

                        with(binding) {
                            toolbar.title = giftState.title
                            with(instrument) {
                                logo.loadLogo(gift.logoUrl, gift.instrumentName, true)
                                logo.badgeType = BadgeType.GIFT
                                title.text = gift.instrumentName
                                description.text = gift.ticker
                                price.text = formattedNominal
                            }
                        }

                        with(giftInfoBinding) {
                            priceValue.text = formattedNominal
                            // Trailing zeros of the fraction are dropped. For example, 3.00 shows
                            // as "3", and 2.5 shows as "2.5".
                            amountValue.text = getString(R.string.amount, gift.count.stripTrailingZeros().toPlainString())
                            warningInfo.text = giftState.description
                            // A null count falls back to zero here, formatted with 2 as the second
                            // argument.
                            resultValue.text = gift.formatNumberCurrency(gift.count ?: BigDecimal.ZERO, 2)

                            // also runs even when the value is null, so a null bannerLimit hides
                            // the banner. The let block then configures it only when it is
                            // present.
                            giftState.bannerLimit
                                .also { buttonAction ->
                                    bannerLimit.isVisible = buttonAction != null
                                }
                                ?.let { buttonAction ->
                                    with(bannerLimit) {
                                        setCornersStyle(
                                            1,
                                            DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS
                                        )

                                        setTitleText(buttonAction.title)
                                        setSubtitleText(buttonAction.subtitle)

                                        // With the toggle off, the action button text is left
                                        // untouched. The click listener below is still set either
                                        // way.
                                        if (viewModel.featureToggles.getMaxSumControlBanner()) {
                                            setActionButtonText(buttonAction.disclaimerModel?.linkText)
                                        }

                                        setButtonActionOnClickListener {
                                            // The whole banner model goes to the view model, which
                                            // decides what the click does.
                                            viewModel.onHintBannerActionClick(buttonAction)
                                        }
                                    }
                                }
                        }

                        with(binding) {
                            contentGroup.isVisible = true
                            infoErrorView.isGone = true

                            // The account list is replaced with this state's accounts on every
                            // successful state.
                            accountAdapter.setItems(giftState.accounts)

                            with(sell) {
                                val buttonTitle = giftState.button.title
                                setButtonText(buttonTitle)
                                // The listener captures the action of this state. A later state
                                // replaces it with its own.
                                setOnButtonClickListener { viewModel.onButtonAction(giftState.button.action) }
                                // Cancelling the button animation triggers a reload instead of
                                // leaving the screen in a partial state.
                                setOnAnimationCancelListener { viewModel.reload() }
                            }
                        }
                    }
                    is SellGiftState.NotCompletedItem -> {
                        // This state reuses the error view as an info screen. It shows an
                        // illustration, the state's title and description, and an "understood"
                        // button that reloads.
                        with(binding) {
                            background.isGone = true
                            shimmerGroup.isGone = true
                            contentGroup.isGone = true
                            infoErrorView.isVisible = true

                            with(infoErrorView) {
                                setImageDrawable(R.drawable.ds_ill_256_notifications)
                                title = giftState.title
                                subTitle = giftState.description
                                setButtonVisible(true)
                                buttonText = getString(R.string.understood)
                                setButtonOnClickListener { viewModel.reload() }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With JvmField, bindingProperties appears to Java as a plain static field, with no getter.
     */
    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
