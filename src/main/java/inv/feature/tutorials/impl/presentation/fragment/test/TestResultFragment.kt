/*
 * Shows a test's outcome from the screen data: title, description, a status-specific background
 * and animated icon, and up to two optional buttons. The action button logs a click, hands its
 * link back to the caller as a result bundle and closes the screen. The secondary button logs a
 * click, closes the screen and opens its link itself. Buttons, title and description share one
 * slide-in animation, and a back-layer animation plays for positive and neutral results only. The
 * FormatSettings getters return null, and grouping returns false.
 */
package inv.feature.tutorials.impl.presentation.fragment.test

import app.education.analytics.EducationEvents
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.di.module.DiModule
import feature.DependencyProvider
import app.feature.FormatSettings
import inv.convey.screen.screenData
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.api.presentation.TestStatusVO
import inv.feature.tutorials.api.presentation.navigation.TestResultScreen
import inv.feature.tutorials.impl.databinding.FmtTestResultBinding
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import ru.melrano.investor.R
import scope.injectUnsafe
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

class TestResultFragment : BaseScopeFragment(R.layout.fmt_test_result), DependencyProvider, FormatSettings {

    /**
     * Module list this fragment exposes as a DependencyProvider.
     */
    override val dependencies: List<DiModule> = listOf(TutorialsFeatureImpl.instance)


    private val analytics: EducationEvents by injectUnsafe()

    private val screen: TestResultScreen by screenData()

    /**
     * The binding is created from the root view by FmtTestResultBinding::bind; here it is used
     * only in onViewCreated and bindLayout.
     */
    internal val binding by ViewBindingDelegate(FmtTestResultBinding::bind)

    override fun getShowCurrency(): Boolean? {
        return null
    }

    override fun getTrimZeros(): Boolean? {
        return null
    }

    override fun getDecimalDigits(): Int? {
        return null
    }

    override fun getMaxDigits(): Int? {
        return null
    }

    override fun isGroupingUsed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this::onWindowInsetChanged)

        ClickListeners.setThrottledClickListener({
            parentScreen.dismiss()
        }, binding.close)

        val resultVO = screen.result

        with(binding) {
            title.text = resultVO.title
            description.text = resultVO.description
            bindLayout(resultVO.status)

            val buttonAction = resultVO.buttonAction
            val buttonSecondary = resultVO.buttonSecondary

            // A button with no data is GONE and takes no space; only a visible button gets text, a
            // click handler and the animation below.
            val visibilityAction = if (buttonAction == null) View.GONE else View.VISIBLE
            val visibilitySecondary = if (buttonSecondary == null) View.GONE else View.VISIBLE

            actionButton.visibility = visibilityAction
            secondaryButton.visibility = visibilitySecondary

            // One Animation instance is loaded once and started on up to four views, so they slide
            // in together.
            val animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.from_bottom_animation
            )

            if (buttonAction != null) {
                actionButton.text = buttonAction.buttonName

                ClickListeners.setThrottledClickListener({
                    // Events carry the test id and the status enum's name, such as "POSITIVE".
                    analytics.logTestResultAppNavigationClick(
                        screen.testId,
                        screen.result.status.name
                    )
                    // The link goes back to the caller under BUTTON_ACTION_EXTRA; this screen does
                    // not open it itself.
                    navigator.sendResult(bundleOf(BUTTON_ACTION_EXTRA to buttonAction.link))
                    parentScreen.dismiss()
                }, actionButton)

                actionButton.startAnimation(animation)
            }

            if (buttonSecondary != null) {
                secondaryButton.text = buttonSecondary.buttonName

                ClickListeners.setThrottledClickListener({
                    analytics.logTestResultTextbookNavigationClick(
                        screen.testId,
                        screen.result.status.name
                    )
                    // The secondary button opens its link directly instead of returning a result
                    // to the caller, after closing this screen (closing after would close the
                    // link's screen at once).
                    val container = parentScreen
                    container.dismiss()
                    container.openNavLink(buttonSecondary.link)
                }, secondaryButton)

                secondaryButton.startAnimation(animation)
            }

            // For NEGATIVE, no back animation is set or played here.
            if (resultVO.status != TestStatusVO.NEGATIVE) {
                secondLayerAnimation.setAnimation(R.raw.test_result_back_animation)
                secondLayerAnimation.playAnimation()
            }

            icon.playAnimation()
            title.startAnimation(animation)
            description.startAnimation(animation)
            // The result-shown event fires once per view creation.
            analytics.logTestResultShown(
                screen.testId,
                screen.result.status.name
            )
        }
    }

    /**
     * Picks the Lottie animation and gradient background for a status; for example, NEUTRAL gives
     * the neutral animation and the neutral gradient. The when covers all three statuses, so each
     * val is assigned exactly once. This only sets the icon's animation; onViewCreated starts it
     * afterwards.
     */
    private fun FmtTestResultBinding.bindLayout(status: TestStatusVO) {

        val animation: Int
        val background: Int
        when (status) {
            TestStatusVO.POSITIVE -> {
                animation = R.raw.success_test_result_animation
                background = R.drawable.bg_gradient_product_nav_bar_success
            }

            TestStatusVO.NEUTRAL -> {
                animation = R.raw.neutral_test_result_animation
                background = R.drawable.bg_gradient_product_nav_bar_neutral
            }

            TestStatusVO.NEGATIVE -> {
                animation = R.raw.failed_test_result_animation
                background = R.drawable.bg_gradient_product_nav_bar_error
            }
        }

        resultBackground.setBackgroundResource(background)
        icon.setAnimation(animation)
    }

    private companion object {

        /**
         * Result-bundle key under which the action button's link is sent to the caller.
         */
        const val BUTTON_ACTION_EXTRA = "BUTTON_ACTION_EXTRA"
    }
}
