/*
 * Handles clicks on the notification feed's filter cells through the fragment's view model. A
 * reset cell restores the default filters, and a filter chip is routed by its filter type.
 */
package app.cyvonia;

import android.view.View;

import inv.feature.notification.feed.impl.presentation.cell.ResetCell;
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterCell;
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;
import inv.feature.notification.feed.impl.presentation.model.SearchPeriod;
import inv.feature.notification.feed.impl.presentation.model.SearchProperties;
import inv.feature.notification.feed.impl.presentation.model.SearchTypeFilterState;
import inv.feature.notification.feed.impl.presentation.viewmodel.CyvoNiaViewModel;


import app.cells.BindableItem;
import app.cells.ItemClickListener;

public final class NotificationActionListener implements ItemClickListener {

  public final CyvoNiaFragment fragment;

  public NotificationActionListener(CyvoNiaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(BindableItem bindableItem, View view, Object payload) {
    if (bindableItem instanceof ResetCell) {
      CyvoNiaViewModel viewModel = this.fragment.getViewModel();
      // Keeps the current search query but replaces the period with all time and the type filter
      // with All, in the argument order query, period, type.
      viewModel.updateFilterState(viewModel.getFilterState().copy(viewModel.getFilterState().getSearchQuery(), SearchPeriod.AllTime.Companion.getAllTime(), SearchTypeFilterState.All.INSTANCE));
    } else if (bindableItem instanceof FilterCell) {
      // Branches on the enum constant's declaration position: the first constant opens the
      // notification-type filter and the second the period filter, while any other constant does
      // nothing. Reordering that enum changes which handler runs; the click payload is passed
      // through untouched.
      int ordinal = ((FilterCell) bindableItem).getChipModel().getFilterType().ordinal();
      if (ordinal == 0) {
        this.fragment.getViewModel().onFilterNotificationTypeClick(payload);
      } else if (ordinal == 1) {
        this.fragment.getViewModel().onFilterPeriodClick(payload);
      }
    }
  }
}
