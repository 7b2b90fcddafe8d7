/*
 * Fills the sold gift status screen from the SoldGiftStatusScreen passed in the fragment arguments
 * and wires up its two buttons. onViewCreated binds the views through
 * SoldGiftStatusBindingFactory, writes the title, count, price and account rows from
 * screen.soldGiftStatus, and reports the shown screen to PromotionEventTracker. The screen, the
 * tracker and the feature flags are resolved lazily on first use, which happens inside
 * onViewCreated, after the arguments and scope exist. Leaving the screen goes either through the
 * activity's back dispatcher or through a fragment result handed to the parent fragment manager.
 */
package inv.feature.promotions.impl.presentation.fragment

import promotions.PromotionEventTracker
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import app.ui.binding2.FragmentSoldGiftStatusBinding
import app.di.module.DiModule
import feature.DependencyProvider
import app.feature.FormatSettings
import app.promotions.flags.FeatureFlags
import app.insets.SoldGiftInsetsListener
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.icons.BadgeType
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.navigation.PromotionsFlowRequestKey
import inv.feature.promotions.impl.presentation.navigation.SoldGiftStatusScreen
import java.math.BigDecimal
import ru.melrano.investor.R
import unnamed.CommonUtils2
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import androidx.activity.t_2

class SoldGiftStatusFragment :
    BaseScopeFragment(R.layout.fragment_sold_gift_status),
    DependencyProvider,
    FormatSettings {

    /**
     * PromotionsFeatureImpl is the module list that this fragment's scope is built from, and
     * scope.get in the lazies below resolves against it.
     */
    override val dependencies: List<DiModule> = listOf(PromotionsFeatureImpl)

    /**
     * NONE skips locking, so these lazies must be read from a single thread, here the main thread.
     * A missing "convey_screen" argument makes requireNotNull throw IllegalArgumentException on
     * first access.
     */
    private val screenLazy = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", SoldGiftStatusScreen::class.java),
        ) as FragmentScreen
    }

    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PromotionEventTracker>()
    }

    private val featureFlagsLazy = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureFlags>()
    }

    /**
     * Uses the factory above, so a layout that lacks a required view fails when getBinding is
     * first called.
     */
    @JvmField
    val bindingDelegate: ViewBindingDelegate<FragmentSoldGiftStatusBinding> = ViewBindingDelegate(
        SoldGiftStatusBindingFactory,
    )

    override fun getMaxDigits(): Int? = null

    override fun getDecimalDigits(): Int? = null

    override fun isGroupingUsed(): Boolean = false

    override fun getShowCurrency(): Boolean? = null

    override fun getTrimZeros(): Boolean? = null

    /**
     * Casts back to SoldGiftStatusScreen, the class the argument was read as.
     */
    val screen: SoldGiftStatusScreen
        get() = screenLazy.value as SoldGiftStatusScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener(SoldGiftInsetsListener(this))

        val binding = bindingDelegate.getBinding(this)
        val giftInfo = screen.soldGiftStatus.giftInstrument
        // Trailing zeros of the fraction are dropped: 3.00 gives "3", and 2.5 gives "2.5".
        // toPlainString keeps large counts out of exponent form, so 1E+3 prints "1000".
        val formattedCount = giftInfo.count.stripTrailingZeros().toPlainString()
        // The price is shown only when the flag allows it
        val formattedAmount = giftInfo
            .amount
            ?.takeIf { featureFlagsLazy.value.isGiftPriceEnabled() }
            ?.let { CommonUtils2.formatNumber(it, 2, 0) }
        binding.logoView.apply {
            loadLogo(
                giftInfo.logoUrl,
                giftInfo.instrumentName,
                true,
            )
            badgeType = BadgeType.CLOCK
        }
        binding.titleHeader.text = screen.soldGiftStatus.title
        binding.descriptionHeader.text = getString(R.string.sell_gift_subtitle, giftInfo.instrumentName)
        binding.countHeader.text = getString(R.string.amount, formattedCount)
        binding.titleContent.text = screen.soldGiftStatus.subtitle
        binding.totalPriceRow.apply {
            title.setText(R.string.sell_gift_total_price)
            // formattedAmount is null when the gift has no amount or when the price flag is off.
            // In both cases the row falls back to giftInfo.formatNumberCurrency with 2 as its
            // digit argument.
            value.text = formattedAmount ?: giftInfo.formatNumberCurrency(
                giftInfo.count ?: BigDecimal.ZERO,
                2,
            )
        }
        binding.countRow.apply {
            title.setText(R.string.sell_gift_amount_title)
            value.text = getString(R.string.amount, formattedCount)
        }
        binding.accountRow.apply {
            title.setText(R.string.sell_gift_account)
            value.text = screen.soldGiftStatus.account
            // The account row hides its icon.
            icon.isVisible = false
        }
        binding.actionButton.apply {
            text = screen.soldGiftStatus.buttonText
            ClickListeners.setThrottledClickListener(
                {
                    // Only CLOSE does anything; for any other action the throttled click does
                    // nothing.
                    when (screen.soldGiftStatus.buttonAction) {
                        ButtonAction.CLOSE -> requireActivity().onBackPressedDispatcher.onBackPressed()
                        else -> Unit
                    }
                },
                this,
            )
        }
        ClickListeners.setThrottledClickListener(
            {
                // Posts to the parent fragment manager under SOLD_GIFT_STATUS with
                // SHOW_PORTFOLIO_REQUEST_DATA_KEY set to true, which leaves the navigation to
                // whatever listens for that key.
                parentFragmentManager.setFragmentResult(
                    PromotionsFlowRequestKey.SOLD_GIFT_STATUS,
                    bundleOf(PromotionsFlowRequestKey.SHOW_PORTFOLIO_REQUEST_DATA_KEY to true),
                )
            },
            binding.goToPortfolioButton,
        )
        // Runs on every onViewCreated, so the event is sent again each time the view is recreated,
        // for example on return from the back stack.
        presenterLazy.value.onGiftSaleSuccessShow(
            screen.soldGiftStatus.type,
            screen.soldGiftStatus.giftInstrument.ticker,
            screen.soldGiftStatus.state,
        )
    }
}
