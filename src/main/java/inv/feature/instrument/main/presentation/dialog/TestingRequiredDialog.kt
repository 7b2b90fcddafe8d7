/*
 * Bottom-sheet dialog that asks the user to pass testing before a buy or a sell in short, built
 * from a TestingRequiredDialogScreen parcelled under "convey_dialog". An AnalyticsTracker from the
 * DI scope logs each step, using common params made from the screen's ticker, class code, type and
 * ISIN. Opening the view logs logChange with the survey data, and the title follows
 * testingRequiredType. The start button opens the testing flow and the about button opens a
 * lesson. Cancelling logs logDelete but, unlike the qualification dialog, posts no fragment
 * result.
 */
package inv.feature.instrument.main.presentation.dialog

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.TestingRequiredBinding
import androidx.core.os.BundleCompat
import app.di.module.DiModule
import instrumentid.InstrumentId
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.instrument.main.di.InstrumentDetailMainFeatureImpl
import inv.feature.instrument.main.presentation.navigation.TestingRequiredDialogScreen
import inv.feature.instrument.main.presentation.model.TestingRequiredType
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import unnamed.CommonUtils2
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import androidx.viewbinding.ViewBindings

class TestingRequiredDialog : BaseBottomSheetDialogScopeFragment(
    R.layout.instrument_main_fmt_testing_required
) {

    override val dependencies: List<DiModule> = listOf(
        InstrumentDetailMainFeatureImpl
    )

    /**
     * Lazily taken from the DI scope, which is set up from dependencies; no lock because only
     * main-thread callbacks read it.
     */
    val viewModel: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(AnalyticsTracker::class, null, null)
    }

    // Binds to the dialog's content view and fails on any missing child view
    val binding by ViewBindingDelegate { _: View ->
        val rootView = contentView!!
        // missingId moves ahead before each lookup, so the exception names the first child not
        // found. description and iconQualification are only checked; btnStart, btnAbout, title and
        // the root are kept.
        var missingId = R.id.btn_about
        val btnAbout = ViewBindings.findChildViewById(rootView, R.id.btn_about) as TextView?
        if (btnAbout != null) {
            missingId = R.id.btn_start
            val btnStart = ViewBindings.findChildViewById(rootView, R.id.btn_start) as Button?
            if (btnStart != null) {
                missingId = R.id.description
                if (ViewBindings.findChildViewById(rootView, R.id.description) as TextView? != null) {
                    missingId = R.id.iconQualification
                    if (ViewBindings.findChildViewById(rootView, R.id.iconQualification) as ImageView? != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById(rootView, R.id.title) as TextView?
                        if (title != null) {
                            // Argument order must match the binding's constructor: start, then
                            // about, then title, then root.
                            return@ViewBindingDelegate TestingRequiredBinding(
                                btnStart,
                                btnAbout,
                                title,
                                rootView as ConstraintLayout
                            )
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Declared after binding, but lazy, so it is read only when first used; it throws if the
     * "convey_dialog" parcel is absent or of another class.
     */
    val screen: TestingRequiredDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_dialog",
                TestingRequiredDialogScreen::class.java
            )
        )
    }

    /**
     * Built once from screen on first use, with the same four fields as the qualification dialog.
     */
    val analyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            InstrumentId(
                screen
                    .ticker,
                screen
                    .classCode
            ),
            screen
                .instrumentType,
            screen
                .isin
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // hasMarginTag is passed along so cancel events can be split by margin.
        viewModel
            .logDelete(
                analyticsCommonParams,
                screen
                    .hasMarginTag
            )

        super.onCancel(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Logs on every view creation, including recreation, with survey code, title and margin
        // flag.
        viewModel
            .logChange(
                analyticsCommonParams,
                screen
                    .surveyCode,
                screen
                    .surveyTitle,
                screen
                    .hasMarginTag
            )

        with(binding) {
            // As an expression, the when must cover every TestingRequiredType, so a new type needs
            // its own title here.
            title.text = when (
                screen
                    .testingRequiredType
            ) {
                TestingRequiredType.BUY -> getString(R.string.instrument_main_difficult_dialog_title)

                TestingRequiredType.SELL_IN_SHORT -> (
                    getString(
                        R.string.instrument_main_difficult_dialog_title_sell_in_short
                    )
                )
            }

            ClickListeners.setThrottledClickListener(
                {
                    // The start is tracked first; the testing flow then opens for the screen's
                    // survey and returns to navScreen when passed.
                    viewModel.logPress(analyticsCommonParams, "StartTesting")
                    // The flow gets the survey code, the TEST screen, navScreen to return to and
                    // screenType; the third argument is left null.
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@TestingRequiredDialog),
                        WelsaRiaProxyNavigationScreen(
                            screen.surveyCode,
                            UnqualTestingScreen.TEST,
                            null,
                            screen.navScreen,
                            screen.screenType
                        )
                    )
                },
                btnStart
            )

            // Opens the same "howtogetqualstatus" lesson as the qualification dialog, tagged from
            // "TestingRequired".
            ClickListeners.setThrottledClickListener(
                {
                    viewModel.logPress(analyticsCommonParams, "AboutTesting")
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@TestingRequiredDialog),
                        LessonScreen(tag = "howtogetqualstatus", from = "TestingRequired")
                    )
                },
                btnAbout
            )
        }
    }

}
