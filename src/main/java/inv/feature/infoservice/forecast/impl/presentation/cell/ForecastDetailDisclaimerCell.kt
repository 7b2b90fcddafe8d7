/*
 * Renders a disclaimer row for the forecast detail list inside a content-state layout. Each bind
 * sets the padding of the root and inner content, then shows the disclaimer view only when
 * disclaimers are enabled. In that case a throttled click on it runs the supplied action.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.view.View
import androidx.core.view.updatePadding
import cells.BindingCell
import app.clicks2.ClickListeners
import content.ContentStateView
import ru.melrano.investor.R

class ForecastDetailDisclaimerCell(
    private val isDisclaimersEnabled: Boolean,
    private val openDisclaimerAction: () -> Unit,
) : BindingCell<ContentStateView>(0) {

    /** [openDisclaimerAction] under the name that the Java click dispatchers read. */
    @JvmField
    val onClick: () -> Unit = openDisclaimerAction

    override val layoutId = R.layout.infoservice_common_disclaimer

    /**
     * Resolved on first access and reused for every later bind; NONE skips synchronization, so
     * these values are meant to be read from one thread only.
     */
    private val paddingMedium by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelOffset(R.dimen.ds_padding_medium)
    }

    private val paddingSmall by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelOffset(R.dimen.ds_padding_xmedium_small)
    }

    private val paddingTiny by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelOffset(R.dimen.ds_padding_tiny)
    }

    override fun createBinding(view: View): ContentStateView = ContentStateView.bind(view)

    override fun bind2(
        viewBinding: ContentStateView,
        position: Int,
    ) {
        with(viewBinding) {
            // Only left, top and right are set here; the root's bottom padding keeps whatever the
            // layout gave it.
            root.updatePadding(left = paddingSmall, top = paddingMedium, right = paddingSmall)
            content.updatePadding(left = paddingTiny, right = paddingTiny)

            with(disclaimer) {
                if (isDisclaimersEnabled) {
                    visibility = View.VISIBLE
                    ClickListeners.setThrottledClickListener({ openDisclaimerAction() }, this)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
