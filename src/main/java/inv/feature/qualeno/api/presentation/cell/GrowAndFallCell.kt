/*
 * Shows one instrument's logo, name and percent change, with grow and fall progress bars, driven
 * by an InstrumentDiff. createBinding resolves the views into a GrowAndFallHolder. hasSameLayout
 * matches cells by ticker and class code, while isSameItem requires the whole diff to be equal.
 * getChangePayload hands the new diff to bindWithPayloads, so only the change figures are rebound.
 * onStart runs the optional onClick through ScrollCallback.
 */
package inv.feature.qualeno.api.presentation.cell

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.chips.PercentChangeBinder
import app.cells.BindableItem
import databinding.GrowAndFallHolder
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import app.melrotia.InstrumentDiff
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class GrowAndFallCell(
    val item: InstrumentDiff,
    val onClick: (() -> Unit)?
) : BindableItem<GrowAndFallHolder>(0), ScrollCallback {

    fun hasStableIds() = true
    override fun getLayoutRes() = R.layout.grow_and_fall_cell

    /**
     * Views are checked in order and id tracks the current lookup, so the exception names the
     * first missing view. The barrier only has to exist and is not kept in the holder.
     */
    override fun createBinding(view: View): GrowAndFallHolder {
        var id = R.id.diffPricePercent
        val diffPricePercent = ViewBindings.findChildViewById<TextView>(view, R.id.diffPricePercent)
        if (diffPricePercent != null) {
            id = R.id.fallProgress
            val fallProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.fallProgress)
            if (fallProgress != null) {
                id = R.id.growProgress
                val growProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.growProgress)
                if (growProgress != null) {
                    id = R.id.instrument_logo
                    val instrumentLogo = ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(view, R.id.instrument_logo)
                    if (instrumentLogo != null) {
                        id = R.id.noData
                        val noData = ViewBindings.findChildViewById<TextView>(view, R.id.noData)
                        if (noData != null) {
                            id = R.id.progressBarrier
                            if (ViewBindings.findChildViewById<Barrier>(view, R.id.progressBarrier) != null) {
                                id = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    return GrowAndFallHolder(
                                        view as ConstraintLayout,
                                        diffPricePercent,
                                        fallProgress,
                                        growProgress,
                                        instrumentLogo,
                                        noData,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (GrowAndFallCell::class.java != other.javaClass) {
            return false
        }
        // Requires the whole InstrumentDiff to be equal, so any change in price or percent makes
        // the cells differ.
        return item == (other as GrowAndFallCell).item
    }

    /**
     * Two cells for the same ticker and class code match here even when names or prices differ.
     * There is no identity shortcut, only the exact-class check.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        if (GrowAndFallCell::class.java != other.javaClass) {
            return false
        }
        other as GrowAndFallCell
        return item.ticker == other.item.ticker && item.classcode == other.item.classcode
    }

    override fun getChangePayload(newItem: BindableItem<*>): Any? =
        (newItem as GrowAndFallCell).item

    override fun bind2(viewBinding: GrowAndFallHolder, position: Int) {
    }

    override fun bindWithPayloads(viewBinding: GrowAndFallHolder, position: Int, payloads: List<Any?>) {
        with(viewBinding) {
            // A payload skips logo and title and only reruns PercentChangeBinder with the new
            // diff. A payload of any other type leaves the views untouched.
            if (payloads.isNotEmpty()) {
                (payloads.firstOrNull() as? InstrumentDiff)?.let { payload ->
                    PercentChangeBinder.bind(viewBinding, payload)
                }
            } else {
                // The instrument name, not the ticker, is passed to loadLogo along with the URL.
                instrumentLogo.loadLogo(item.logoUrl, item.instrumentName, true)
                title.text = item.instrumentName
                PercentChangeBinder.bind(viewBinding, item)
            }
        }
    }

    /**
     * onClick may be null, in which case starting does nothing.
     */
    override fun onStart() {
        onClick?.invoke()
    }

    override fun onStop() {
    }
}
