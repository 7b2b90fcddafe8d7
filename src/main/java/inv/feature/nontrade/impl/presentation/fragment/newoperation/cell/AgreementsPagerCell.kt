/*
 * Shows a horizontal ViewPager2 of agreement cells with a page indicator. The pager, indicator
 * adapter and page-change callback are wired once per view holder in onHolderCreated. Each bind
 * then only sets visibility and posts a task that receives the pager's CellAdapter, this cell and
 * the binding. DiffUtil-style checks treat cells with equal item lists as the same item, and they
 * hand the new list over as the change payload.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.d_2
import androidx.viewpager2.widget.ViewPager2
import app.cells.BindableItem
import app.cells.CellViewHolder
import databinding.AgreementsPagerBinding
import inv.requkler.CellAdapter
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import app.briritia.task.AgreementsPageChangeCallback
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class AgreementsPagerCell(
    val title: String,
    items: List<AgreementItemCell>,
    val onPageSelected: (position: Int, type: Int) -> Unit
) : BindableItem<AgreementsPagerBinding>(0) {

    val items: List<AgreementItemCell> = items

    override fun getLayoutRes(): Int = R.layout.cell_operation_agreements_pager

    /**
     * The indicator is looked up first and the pager second. missingId always names the view being
     * looked for, so the exception reports the first required view that is absent.
     */
    override fun createBinding(view: View): AgreementsPagerBinding {
        var missingId = R.id.cell_operation_agreement_indicator
        val indicator = ViewBindings.findChildViewById(view, R.id.cell_operation_agreement_indicator) as StretchPageIndicator?
        if (indicator != null) {
            missingId = R.id.cell_operation_agreement_list_pager
            val pager = ViewBindings.findChildViewById(view, R.id.cell_operation_agreement_list_pager) as ViewPager2?
            if (pager != null) {
                return AgreementsPagerBinding(view as LinearLayout, indicator, pager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The pager keeps one page offscreen on each side and starts with an empty CellAdapter. The
     * registered callback receives the binding, the holder and this cell. PagerIndicatorAdapter
     * ties the indicator to the same pager, so this has to run after the pager is set up.
     */
    override fun onHolderCreated(holder: BindableItem.HolderRef, cellHolder: CellViewHolder<AgreementsPagerBinding>, binder: AgreementsPagerBinding) {
        binder.pager.apply {
            offscreenPageLimit = 1
            setPageTransformer(OffsetPageTransformer(binder.rootView.context))
            addItemDecoration(MarginItemDecoration(binder.rootView.context))
            adapter = CellAdapter()
            registerOnPageChangeCallback(
                AgreementsPageChangeCallback(binder, cellHolder, this@AgreementsPagerCell)
            )
        }
        val adapter = PagerIndicatorAdapter(binder.pager)
        binder.indicator.setCustomViewPagerAdapter(adapter)
    }

    /**
     * All rendering happens in bindWithPayloads, so a plain bind changes nothing.
     */
    override fun bind2(binder: AgreementsPagerBinding, position: Int) {
        // nothing
    }

    override fun bindWithPayloads(binder: AgreementsPagerBinding, position: Int, payloads: List<Any?>) {
        bind2(binder, position)
        val pagerAdapter = binder.pager.adapter as CellAdapter?
        binder.rootView.apply {
            // With no items the whole cell is hidden, and the indicator is shown only when there
            // are at least two pages to switch between.
            visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            binder.indicator.visibility = if (items.size > 1) View.VISIBLE else View.GONE
            // The work built from the adapter, this cell and the binding is deferred to the root
            // view's message queue instead of running inside the bind call.
            post(d_2(4, pagerAdapter, this@AgreementsPagerCell, binder))
        }
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        if (other::class.java != AgreementsPagerCell::class.java) return false
        return other is AgreementsPagerCell
    }

    /**
     * Two pager cells count as the same item only when their agreement lists are equal. A change
     * of title or of callback alone is not detected.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (other::class.java != AgreementsPagerCell::class.java) return false
        other as AgreementsPagerCell
        return items == other.items
    }

    /**
     * The payload is the new cell's item list. bindWithPayloads does not read the payloads
     * argument itself.
     */
    override fun getChangePayload(other: BindableItem<*>): Any {
        other as AgreementsPagerCell
        return other.items
    }
}
