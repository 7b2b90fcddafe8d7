/*
 * Turns an inflated root view into the fragment's view binding by looking up every child by id and
 * passing them, in constructor order, to the generated binding class. Lookups go through
 * findRequired, so any missing id fails the whole bind with a NullPointerException naming the
 * resource, and a view of the wrong type fails with a ClassCastException. The action-button row is
 * wrapped in a SectionBinding and the loading bar in a ProgressBinding. Extension properties at
 * the end read the buttons back out of the SectionBinding by cast.
 */
package inv.feature.instrument.main.presentation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notification.binding.ProgressBinding
import app.binding.views.SectionBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import inv.design.view.text.MarqueeIntervalTextView
import inv.feature.instrument.core.ui.InstrumentErrorView
import inv.feature.instrument.main.databinding.InstrumentMainFmtDetailBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * As a function object it can be handed wherever a View-to-binding factory is expected, and it
 * holds no state.
 */
object InstrumentDetailMainFragmentBinding : (View) -> InstrumentMainFmtDetailBinding {
    /**
     * The root must itself be a FrameLayout, otherwise this cast throws before any child is looked
     * up.
     */
    override fun invoke(view: View): InstrumentMainFmtDetailBinding = InstrumentMainFmtDetailBinding(
        view as FrameLayout,
        view.findRequired<LinearLayout>(R.id.actionButtonsLayout).let { it ->
            SectionBinding(
                it,
                it,
                it.findRequired<MaterialButton>(R.id.btnBuy),
                it.findRequired<MaterialButton>(R.id.btnHowToBuy),
                it.findRequired<MaterialButton>(R.id.btnOpenAccountOrAuthorize),
                it.findRequired<MaterialButton>(R.id.btnSell),
                1,
            )
        },
        view.findRequired<AppBarLayout>(R.id.app_bar_layout),
        view.findRequired<ImageView>(R.id.blurredView)
            // contentGroup and coordinatorLayout must exist but are not kept in the binding
            .also {
                view.findRequired<LinearLayout>(R.id.contentGroup)
                view.findRequired<CoordinatorLayout>(R.id.coordinatorLayout)
            },
        view.findRequired<ViewPager2>(R.id.detailViewPager),
        view.findRequired<InstrumentErrorView>(R.id.instrument_error),
        view.findRequired<RecyclerView>(R.id.instrumentTabs),
        view.findRequired<ProgressBar>(R.id.loading).let { ProgressBinding(it) },
        view.findRequired<TextView>(R.id.subTitle),
        view.findRequired<MarqueeIntervalTextView>(R.id.title),
        view.findRequired<Toolbar>(R.id.toolbar),
    )
}

/**
 * Because T is reified, the cast is checked, so a view found under the id but of another type
 * throws ClassCastException instead of being returned.
 */
inline fun <reified T : View> View.findRequired(@IdRes id: Int): T =
    ViewBindings.findChildViewById(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

/** The action buttons as the builder above puts them in the SectionBinding. */
internal val SectionBinding.buyButton: MaterialButton get() = secondView as MaterialButton
/**
 * Each getter casts whatever object its slot holds, so it throws if that slot holds something
 * other than a MaterialButton.
 */
internal val SectionBinding.qualifyButton: MaterialButton get() = firstText as MaterialButton
internal val SectionBinding.openAccountButton: MaterialButton get() = secondText as MaterialButton
internal val SectionBinding.sellButton: MaterialButton get() = lastView as MaterialButton
