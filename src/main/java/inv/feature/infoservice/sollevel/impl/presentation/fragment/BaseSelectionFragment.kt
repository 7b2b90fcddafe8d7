/*
 * Base class for selection screens that share a popup alert view hosted by the activity.
 * onViewCreated finds that popup and saves its starting top margin. onResume moves the popup below
 * the status bar by adding the status bar height to that saved margin. onPause puts the saved
 * margin back and hides every alert tagged by a PopupErrorType. The class also supplies a ready
 * popup configuration for the error shown when market data loads only in part.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.view.alert.PopupAlertView
import inv.feature.infoservice.sollevel.impl.domain.model.PopupErrorType
import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import ru.melrano.investor.R
import popup.hidePopupAlert
import app.currency3.UiHelpers
import scopes.ViewModelScopes

internal abstract class BaseSelectionFragment(contentLayoutId: Int = 0) : BaseScopeFragment(
    contentLayoutId
), DependencyProvider {

    /**
     * Built on first use with no locking, which suits access from the main thread only.
     */
    protected val selectionMarketDataErrorConfig: PopupAlertConfig by lazy(LazyThreadSafetyMode.NONE) {
        PopupAlertConfig(
            StringResolver(R.string.some_data_not_loaded),
            StringResolver(R.string.invest_idea_load_part_error_description),
            StringResolver(R.string.update_label),
            DrawableResolver(R.drawable.ds_ic_24_info),
            -2,
            2,
            "selection_market_data_error_tag",
        )
    }

    private var popupView: PopupAlertView? = null
    /**
     * This is the base margin read when the view is created. The status bar offset is always added
     * to this value and never to the current margin, so repeated resume calls do not pile up the
     * offset.
     */
    private var popupTopMargin: Int = 0

    override fun onPause() {
        super.onPause()
        // Each PopupErrorType tag is hidden, so no error alert stays on screen while the fragment
        // is paused.
        PopupErrorType.values().forEach { errorType ->
            hidePopupAlert(errorType.tag)
        }
        popupView?.let { view ->
            val layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    popupTopMargin,
                    rightMargin,
                    bottomMargin
                )
            }
            view.layoutParams = layoutParams
        }
    }

    override fun onResume() {
        super.onResume()
        popupView?.let { view ->
            val layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    UiHelpers.getStatusBarHeight(resources) + popupTopMargin,
                    rightMargin,
                    bottomMargin
                )
            }
            view.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popupView = requireActivity().findViewById<PopupAlertView>(
            R.id.container_popup
        )?.also {
            // The margin stays 0 when the popup has no margin params, and popupView stays null if
            // the activity has no such view.
            popupTopMargin = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
    }

}
