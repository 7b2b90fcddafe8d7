/*
 * Binds the shared disclaimer layout, sets its paddings and shows or hides the disclaimer link
 * according to disclaimersEnabled. When the link is shown, taps go through a throttled listener to
 * openDisclaimerAction.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.clicks2.ClickListeners
import content.ContentStateView
import ru.melrano.investor.R

internal class DisclaimerCell(val disclaimersEnabled: Boolean, val openDisclaimerAction: () -> Unit) :
        BindableItem<ContentStateView>(0) {
    /**
     * The three paddings are read from resources on first bind, not at construction. With
     * LazyThreadSafetyMode.NONE there is no locking, so they must be read from a single thread.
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

    override fun getLayoutRes(): Int = R.layout.infoservice_common_disclaimer
    override fun createBinding(view: View): ContentStateView = ContentStateView.bind(view)

    override fun bind2(viewBinding: ContentStateView, position: Int) {
        with(viewBinding) {
            // Left, top and right are replaced, while the root keeps whatever bottom padding it
            // already had.
            root.setPadding(
                /* left = */ paddingSmall,
                /* top = */ paddingMedium,
                /* right = */ paddingSmall,
                /* bottom = */ root.paddingBottom
            )
            // Only the horizontal padding of content changes, and its vertical padding stays as it
            // was.
            content.setPadding(paddingTiny, content.paddingTop, paddingTiny, content.paddingBottom)
            // When enabled, the link is made visible and given a throttled listener. When
            // disabled, it is hidden with GONE, so it takes no space.
            if (disclaimersEnabled) {
                disclaimer.visibility = View.VISIBLE
                ClickListeners.setThrottledClickListener({ openDisclaimerAction.invoke() }, disclaimer)
            } else {
                disclaimer.visibility = View.GONE
            }
        }
    }
}
