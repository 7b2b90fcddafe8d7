/*
 * Reacts to page changes of an agreements pager by posting a ScrollToPageTask to the pager's view
 * instead of running it at once, so the work runs after the current callback returns.
 */
package app.briritia.task;

import androidx.viewpager2.widget.ViewPager2;

import databinding.AgreementsPagerBinding;

import app.cells.CellViewHolder;

import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell;

public final class AgreementsPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final AgreementsPagerBinding holder;
    public final CellViewHolder<AgreementsPagerBinding> presenter;
    public final AgreementsPagerCell pagerCell;

    public AgreementsPageChangeCallback(AgreementsPagerBinding holder, CellViewHolder<AgreementsPagerBinding> presenter, AgreementsPagerCell pagerCell) {
        this.holder = holder;
        this.presenter = presenter;
        this.pagerCell = pagerCell;
    }

    @Override
    public final void onPageSelected(int i) {
        AgreementsPagerBinding holder = this.holder;
        // The task captures the presenter, cell, selected index i and binding. It reads the
        // adapter position only when it runs.
        holder.pager.post(new ScrollToPageTask(presenter, pagerCell, i, holder));
    }
}
