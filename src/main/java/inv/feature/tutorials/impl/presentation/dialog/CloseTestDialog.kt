/*
 * Bottom-sheet dialog that asks whether to leave a test. Its screen data is read from the argument
 * bundle under "convey_dialog", and the EducationEvents object is resolved from the fragment's DI
 * scope, which is built from dependencies. The continue button only dismisses the sheet. The close
 * button logs the confirmation with the test id and moves the router back out of the last
 * TestScreen. Each FormatSettings override returns null or false.
 */
package inv.feature.tutorials.impl.presentation.dialog

import app.education.analytics.EducationEvents
import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.di.module.DiModule
import app.feature.FormatSettings
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.coreui.fragment.close
import inv.feature.tutorials.api.presentation.navigation.dialog.CloseTestDialogScreen
import inv.feature.tutorials.impl.databinding.DialogCloseTestBinding
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.feature.tutorials.api.presentation.navigation.TestScreen
import routing.ScreenFinder
import unnamed.backTo
import unnamed.findConveyRouterInParents

class CloseTestDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_close_test), FormatSettings {

    /**
     * These modules build the scope from which presenter is resolved.
     */
    override val dependencies: List<DiModule> = listOf(TutorialsFeatureImpl.instance)

    // Binds against the bottom sheet's content view rather than the view passed in
    private val binding by ViewBindingDelegate { DialogCloseTestBinding.bind(contentView!!) }
    /**
     * The presenter is resolved on first use, so the scope must already exist by then. The lazy is
     * not synchronized, so it should only be read from one thread.
     */
    private val presenter: EducationEvents by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(EducationEvents::class, null, null)
    }

    /**
     * If the arguments lack a CloseTestDialogScreen under this key, requireNotNull throws on first
     * access, which here happens when the close button is tapped.
     */
    private val dialogData: CloseTestDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(), "convey_dialog", CloseTestDialogScreen::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
	    super.onViewCreated(view, savedInstanceState)
        setThrottledClickListener({
            close()
        }, binding.continueTest)
        setThrottledClickListener({
            navigateBack()
        }, binding.close)
    }

    /**
     * The close button: logs the confirmed close, then goes back to the last test screen of the
     * router found in the parents, leaving it too.
     */
    private fun navigateBack() {
        presenter.logTestCloseConfirmClick(dialogData.testId)
        val router = findConveyRouterInParents()
        // If the router holds no TestScreen, nothing happens and the dialog stays open. The
        // logging call above has still run.
        ScreenFinder.findLastScreen(router, TestScreen::class)?.let { router.backTo(it, true) }
    }

    /**
     * The following FormatSettings answers turn off grouping and give null for every other
     * setting.
     */
    override fun getMaxDigits(): Int? = null

    override fun getDecimalDigits(): Int? = null

    override fun isGroupingUsed(): Boolean = false

    override fun getTrimZeros(): Boolean? = null

    override fun getShowCurrency(): Boolean? = null
}
