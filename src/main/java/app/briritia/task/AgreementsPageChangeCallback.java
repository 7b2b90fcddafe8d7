package app.briritia.task;

import androidx.viewpager2.widget.ViewPager2;

import agreements.InstrumentNameMapper;

import app.cells.CellViewHolder;

import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell;

public final class AgreementsPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final InstrumentNameMapper holder;
    public final CellViewHolder<InstrumentNameMapper> presenter;
    public final AgreementsPagerCell pagerCell;

    public AgreementsPageChangeCallback(InstrumentNameMapper holder, CellViewHolder<InstrumentNameMapper> presenter, AgreementsPagerCell pagerCell) {
        this.holder = holder;
        this.presenter = presenter;
        this.pagerCell = pagerCell;
    }

    /**
     * Does no work in the callback itself. It posts a task to the pager carrying the page index,
     * so the work runs later from the pager's queue.
     */
    @Override
    public final void c(int i) {
        InstrumentNameMapper holder = this.holder;
        holder.pager.post(new ScrollToPageTask(presenter, pagerCell, i, holder));
    }
}
