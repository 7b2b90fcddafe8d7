/*
 * Shows a promotion screen whose look follows the state LiveData of PromotionViewModel: a shimmer,
 * dimmed content with a progress bar, the loaded content, an error view, or leaving the screen.
 * The screen argument is read lazily from the fragment arguments, and its type, from and action
 * values build the view model. onViewCreated wires the click listeners and observers, picks the
 * toolbar or close-icon layout and the optional redesign styling, applies system-bar insets and
 * logs the show event. Exits, the disclaimer link and the sale conditions button go through the
 * convey router found in parent fragments, and each logs an analytics event through invokeWithIds
 * first. Outcomes reach the parent fragment manager as fragment results under one key.
 */
package inv.feature.promotions.impl.presentation.fragment

import promotions.PromotionEventTracker as AnalyticsTracker
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.dependency.DependencyProvider
import app.feature.FormatSettings
import coil.load
import ui.common.ThemeAttrs.resolveColor
import app.di.module.DiModule
import errors.view.ErrorViewBinder
import app.format3.PathResolver
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.domain.model.PromotionFromType as ConnectionFromType
import inv.feature.promotions.api.presentation.navigation.PromotionScreen
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import inv.feature.promotions.impl.databinding.FragmentPromotionBinding
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.dialog.PromotionErrorDialog
import inv.feature.promotions.impl.presentation.navigation.PromotionDisclaimerScreen
import inv.feature.promotions.impl.presentation.viewmodel.SellGiftViewState as ContentState
import inv.feature.promotions.impl.presentation.viewmodel.PromotionViewModel
import app.ui.text2.LinkTouchMethod
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.currency3.UiHelpers
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

class PromotionFragment :
    BaseScopeFragment(R.layout.fragment_promotion),
    DependencyProvider,
    FormatSettings {

    /**
     * The module list exposed through DependencyProvider; PromotionsFeatureImpl is its only entry.
     */
    override val dependencies: List<DiModule> = listOf(
        PromotionsFeatureImpl
    )

    private val binding by ViewBindingDelegate(FragmentPromotionBinding::bind)

    /**
     * Parameters go in the order type, from, action. Building them reads screen, so the view model
     * can only be created once the arguments hold the screen parcelable.
     */
    private val viewModel: PromotionViewModel by viewModel {
        parametersOf(screen.type, screen.from, screen.action)
    }

    /**
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if
     * "convey_screen" is missing or not a PromotionScreen. The NONE lazy mode assumes access from
     * the main thread only.
     */
    private val screen: PromotionScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", PromotionScreen::class.java)
        )
    }

    /**
     * Despite its name, this holds the analytics tracker. Its methods are passed as references to
     * invokeWithIds for each tracked event.
     */
    private val router: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsTracker>()
    }

    private val urlResolver: PathResolver by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PathResolver>()
    }

    /**
     * Of the FormatSettings answers, only grouping gets a value (off); this one and the three
     * below return null.
     */
    override fun getShowCurrency(): Boolean? = null

    override fun isGroupingUsed(): Boolean = false

    override fun getTrimZeros(): Boolean? = null

    override fun getMaxDigits(): Int? = null

    override fun getDecimalDigits(): Int? = null

    /**
     * Dims or restores the content views as one set: Idle uses 0.26, while ContentReady and Error
     * restore 1.0.
     */
    private fun setContentAlpha(alpha: Float) {
        binding.picture.alpha = alpha
        binding.promotionTitle.alpha = alpha
        binding.promotionDescription.alpha = alpha
        binding.disclaimer.alpha = alpha
        binding.acceptButton.alpha = alpha
        binding.toolbar.alpha = alpha
        binding.disclaimerButton.alpha = alpha
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setOnClickListeners()
        // Any navigationEvent emission closes the screen and its payload is ignored; error texts
        // open a dialog.
        viewModel.state.observe(viewLifecycleOwner, ::updateScreenState)
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            navigateBack()
        }
        viewModel.errorEventLive.observe(viewLifecycleOwner, ::showErrorDialog)

        binding.run {
            // The action string is compared with the PROFILE enum name. Coming from the profile
            // shows the toolbar with back navigation, and any other value shows the close icon
            // instead.
            if (screen.action == ConnectionFromType.PROFILE.name) {
                toolbar.isVisible = true
                close.isVisible = false
            } else {
                toolbar.isVisible = false
                close.isVisible = true
            }

            // redesignProgress controls both the gradient and the styling block below.
            backgroundGradient.isVisible = viewModel.config.redesignProgress
            if (viewModel.config.redesignProgress) {
                // All three views get the same medium-large elevation dimension.
                var elevation = resources.getDimension(R.dimen.ds_elevation_medium_large)
                disclaimer.elevation = elevation
                elevation = resources.getDimension(R.dimen.ds_elevation_medium_large)
                acceptButton.elevation = elevation
                elevation = resources.getDimension(R.dimen.ds_elevation_medium_large)
                disclaimerButton.elevation = elevation
                picture.updateLayoutParams {
                    height = resources.getDimensionPixelSize(R.dimen.promotion_image_size)
                }
                promotionTitle.setTextAppearance(R.style.TextAppearance_DS_Title1)
                close.setImageResource(R.drawable.ic_close_promotion)
                promotionDescription.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
                // Adding buttonsBackground to contentGroup makes it appear and disappear together
                // with the rest of the content when the group's visibility changes.
                contentGroup.referencedIds = contentGroup.referencedIds.toList()
                    .plus(R.id.buttonsBackground)
                    .toIntArray()
            }
        }
        // Keeps the content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding follow the bars. The insets are returned as received
            // rather than consumed.
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        // The show event is logged on every onViewCreated, so a recreated view logs it again.
        viewModel.invokeWithIds(router::onStocksAsGiftShow)
    }

    /**
     * Every exit path runs through here: the toolbar, the close icon, a CLOSE button action,
     * navigation events and the Empty and Loading states. Each one logs the close event before
     * going back.
     */
    internal fun navigateBack() {
        viewModel.invokeWithIds(router::onStocksAsGiftClose)
        findConveyRouterInParents().goBack()
    }

    /** [navigateBack] under the name that the Java click listener calls. */
    fun closeScreen() = navigateBack()

    /**
     * Builds "prefix link" text in which only the link part is clickable. Example: the prefix
     * "Terms" and the link "apply" give "Terms apply", 11 characters, and the span covers 6 to 11.
     */
    private fun setupClickableDisclaimer(
        binding: FragmentPromotionBinding,
        disclaimerPrefix: String,
        linkText: String,
        disclaimerText: String?
    ) {
        val content = "$disclaimerPrefix $linkText"
        val spannableString = SpannableString(content)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.invokeWithIds(router::onStocksAsGiftDisclaimerClick)
                // disclaimerText becomes the disclaimer screen's third argument: the fileKey in
                // multi-disclaimer mode and null in the single-disclaimer path.
                findConveyRouterInParents().navigateForward(
                    PromotionDisclaimerScreen(
                        screen.type,
                        "CONNECTION",
                        disclaimerText
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Takes the link colour from the theme's brand attribute and turns off the default
                // underline.
                ds.linkColor = resolveColor(R.attr.ds_colorBrand, binding.root.context)
                ds.isUnderlineText = false
            }
        }

        // The span start is counted back from the end, so the span covers exactly the trailing
        // linkText that follows the space.
        spannableString.setSpan(
            clickableSpan,
            spannableString.length - linkText.length,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        with(binding.disclaimer) {
            // The custom movement method is what passes taps on the text to the ClickableSpan's
            // onClick.
            movementMethod = LinkTouchMethod
            text = spannableString
        }
    }

    /**
     * Toolbar navigation is not throttled, while the disclaimer button and the close icon use
     * throttled listeners.
     */
    private fun FragmentPromotionBinding.setOnClickListeners() {
        toolbar.setNavigationOnClickListener { navigateBack() }
        setThrottledClickListener({ openSaleConditions() }, disclaimerButton)
        setThrottledClickListener({ navigateBack() }, close)
    }

    private fun updateScreenState(state: ContentState) {
        when (state) {
            is ContentState.Hidden -> {
                // Hidden shows only the shimmer placeholder and hides the content, the progress
                // bar and the error view.
                binding.shimmer.isVisible = true
                binding.progressBar.isVisible = false
                binding.contentGroup.isVisible = false
                binding.infoErrorView.isVisible = false
            }
            is ContentState.Idle -> {
                // Idle dims the content and disables its taps while the progress bar runs.
                // contentGroup visibility is left as it was.
                setContentAlpha(0.26f)
                binding.acceptButton.isClickable = false
                binding.disclaimerButton.isClickable = false
                binding.disclaimer.isClickable = false
                binding.progressBar.isVisible = true
            }
            is ContentState.ContentReady -> {
                val data = state.data
                // PROMOTION_VIEWED is reported with the promotion type every time a ContentReady
                // state arrives.
                parentFragmentManager.setFragmentResult(
                    PROMOTION_RESULT,
                    bundleOf("PROMOTION_VIEWED" to data.type)
                )
                // The image path is resolved through PathResolver, and the gift illustration shows
                // while it loads.
                val imageUrl = urlResolver.resolve(data.imgUrl)
                binding.picture.load(imageUrl) {
                    placeholder(R.drawable.ill_promotion_gift)
                }
                binding.promotionTitle.text = data.title
                binding.promotionDescription.text = data.subtitle
                val disclaimer = data.disclaimer
                val disclaimerConditions = data.disclaimerFull
                // With both disclaimers null, the disclaimer is removed from contentGroup, so
                // showing the group below does not bring it back. It is also set to gone directly.
                if (disclaimer == null && disclaimerConditions == null) {
                    binding.contentGroup.referencedIds = binding.contentGroup.referencedIds.toList()
                        .minus(R.id.disclaimer)
                        .toIntArray()
                }
                binding.disclaimer.isGone = disclaimer == null && disclaimerConditions == null
                // Multi-disclaimer mode uses disclaimerFull and needs a non-null title as the
                // prefix; otherwise nothing is set up. The single-disclaimer mode uses disclaimer
                // with a string resource as the link text.
                if (viewModel.config.multiDisclaimer) {
                    val conditionText = disclaimerConditions?.title
                    if (disclaimerConditions != null && conditionText != null) {
                        setupClickableDisclaimer(binding, conditionText, disclaimerConditions.linkText, disclaimerConditions.fileKey)
                    }
                } else if (disclaimer != null) {
                    setupClickableDisclaimer(binding, disclaimer, getString(R.string.promotion_gift_disclaimer), null)
                }
                binding.acceptButton.text = data.buttonInfo.title
                // The listener is replaced on each ContentReady. A CLOSE action leaves the screen,
                // and any other action calls acceptGift.
                setThrottledClickListener({
                    when (data.buttonInfo.action) {
                        ButtonAction.CLOSE -> navigateBack()
                        else -> viewModel.acceptGift()
                    }
                }, binding.acceptButton)
                setContentAlpha(1.0f)
                binding.acceptButton.isClickable = true
                binding.disclaimerButton.isClickable = true
                binding.disclaimer.isClickable = true
                binding.progressBar.isVisible = false
                binding.shimmer.isVisible = false
                binding.contentGroup.isVisible = true
                binding.infoErrorView.isVisible = false
            }
            is ContentState.Error -> {
                // Error restores alpha and clickability, hides the content and the shimmer, and
                // binds the error view with a retry that calls reload.
                setContentAlpha(1.0f)
                binding.acceptButton.isClickable = true
                binding.disclaimerButton.isClickable = true
                binding.disclaimer.isClickable = true
                binding.progressBar.isVisible = false
                binding.contentGroup.isVisible = false
                binding.shimmer.isVisible = false
                ErrorViewBinder.showThrowableError(binding.infoErrorView, state.exception) { viewModel.reload() }
            }
            is ContentState.Empty -> {
                // From the profile, the app stack is reopened at its root; otherwise
                // PROMOTION_SUCCESS is reported to the parent and the screen closes.
                if (screen.action == ConnectionFromType.PROFILE.name) {
                    UiHelpers.openStackWithRoot(this)
                } else {
                    parentFragmentManager.setFragmentResult(
                        PROMOTION_RESULT,
                        bundleOf("PROMOTION_SUCCESS" to "PROMOTION_SUCCESS")
                    )
                    navigateBack()
                }
            }
            is ContentState.Loading -> {
                // A Loading state leaves the screen rather than showing progress.
                navigateBack()
            }
        }
    }

    private fun showErrorDialog(errorText: String) {
        // An empty error text is passed to the dialog as null.
        PromotionErrorDialog.show(childFragmentManager, errorText.takeIf { it.isNotEmpty() }, false)
    }

    companion object {
        /**
         * PROMOTION_VIEWED and PROMOTION_SUCCESS are both sent under this one result key.
         */
        private const val PROMOTION_RESULT = "PROMOTION_RESULT"

        /**
         * JvmStatic exposes this extension to Java as a static method that takes the fragment as
         * its argument. It logs the how-to-use event, then opens the sale conditions with the
         * screen's type and "CONNECTION".
         */
        @JvmStatic
        fun PromotionFragment.openSaleConditions() {
            viewModel.invokeWithIds(router::onStocksAsGiftHowToUseClick)
            findConveyRouterInParents().navigateForward(
                SaleConditionsScreen(
                    screen.type,
                    "CONNECTION"
                )
            )
        }
    }
}
