/*
 * Runs after a page is selected in an agreements pager. It reports the holder's adapter position
 * and the selected page to a cell's onPageSelected callback. It then posts a kind-0 DispatchTask
 * to the pager's inner RecyclerView, which refreshes the current page view and the indicator.
 * Nothing happens when the holder has no adapter position.
 */
package app.briritia.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AgreementsPagerBinding;

import app.cells.CellViewHolder;

import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell;

public final class ScrollToPageTask implements Runnable {

    public final CellViewHolder presenter;
    public final AgreementsPagerCell pagerCell;
    public final AgreementsPagerBinding holder;
    public final int position;

    public ScrollToPageTask(CellViewHolder presenter, AgreementsPagerCell pagerCell, int i, AgreementsPagerBinding holder) {
        this.presenter = presenter;
        this.pagerCell = pagerCell;
        this.position = i;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CellViewHolder presenter = this.presenter;
        Number selectedPosition = presenter.getBindingAdapterPosition();
        // -1 is treated as no position. Mapping it to null skips both the callback and the
        // refresh.
        if (selectedPosition.intValue() == -1) {
            selectedPosition = null;
        }
        if (selectedPosition != null) {
            int intValue = selectedPosition.intValue();
            // The holder outlives the cell that created it and may now show the other pager's cell
            // (both share one layout): the cell bound now takes the page.
            AgreementsPagerCell pagerCell = presenter.getCell() instanceof AgreementsPagerCell ? (AgreementsPagerCell) presenter.getCell() : this.pagerCell;
            // The arguments are the holder's adapter position, then the selected page. For
            // example, a pager in row 3 turning to page 1 invokes (3, 1).
            pagerCell.getOnPageSelected().invoke(Integer.valueOf(intValue), Integer.valueOf(this.position));
            AgreementsPagerBinding holder = this.holder;
            ViewGroup viewGroup = holder.pager;
            // The pager's first child is cast to RecyclerView, so the pager must hold its
            // RecyclerView at index 0.
            View childAt = viewGroup.getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) childAt;
            // Kind 0 expects a RecyclerView, a ViewPager2 and a StretchPageIndicator, in that
            // order; holder.pager fills the ViewPager2 slot.
            recyclerView.post(new DispatchTask(0, recyclerView, viewGroup, holder.indicator));
        }
    }
}
