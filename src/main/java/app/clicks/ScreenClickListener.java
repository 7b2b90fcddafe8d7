package app.clicks;

import card.holder.SimpleCardViewHolder;
import android.view.View;

import inv.feature.auth.main.presentation.fragment.LoginFragment;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell;
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent;
import inv.feature.auth.main.presentation.viewmodel.LoginViewModel;
import inv.feature.history.api.domain.filter.HistoryFilteringType;
import app.history.filter.HistoryFilterViewHolder;
import app.history.model.FilterItem;
import app.events.click.ClickEvent;
import fensavex.PublicationTitleVO;
import inv.feature.feed.composite.impl.presentation.cell.PublicationTitleCell;
import kotlin.collections.CollectionsKt;

/**
 * Click listener shared by many screens; {@code clickType} selects the action run for {@code target}.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    /**
     * clickType 4 (the login screen's login button), 8 (a corporate action text row), 16 (a simple card), 21 (a publication title's favorite button) and 29 (a history filter row) select the cases here; the other cases wait in
     * wip (ScreenClickListenerOutlines) for their screens, and any other value does nothing.
     * target must have the type its case casts to, or the click throws ClassCastException.
     */
    public ScreenClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.clickType;
        Object target = this.target;
        switch (clickType) {
            case 16:
                ((SimpleCardViewHolder) target).onClickAction.invoke();
                return;
            case 4:
                LoginFragment loginFragment = (LoginFragment) target;
                LoginViewModel viewModel = loginFragment.getViewModel();
                viewModel.getEventTracker().onKeyboardShown();
                // The click is tracked before navigating. The error event carries a new request
                // from the data source provider, made at click time.
                viewModel.getNavigator().sendEvent(new AuthNavigationEvent.ErrorReceived(viewModel.getDataSourceProvider().createSource()));
                return;
            case 8:
                ((MelteNorSimpleTextCell) target).dispatchEvent("CLICK", java.util.Collections.emptyList());
                return;
            case 21:
                PublicationTitleCell titleCell = (PublicationTitleCell) target;
                PublicationTitleVO data;
                // The payload carries the inverse of the current favorite flag, so the click asks
                // for a toggle. The cell's shown state is not changed here.
                titleCell.dispatchEvent("CLICK", CollectionsKt.listOf(new ClickEvent.FavoriteClick((data = titleCell.getData()).getBody().getId(), !data.getFavorite().isFavorite())));
                return;
            case 29:
                // The click is ignored when the holder has no item or the item has no filter type.
                HistoryFilterViewHolder filterViewHolder = (HistoryFilterViewHolder) target;
                FilterItem filterItem = (FilterItem) filterViewHolder.getItem();
                if (filterItem != null) {
                    HistoryFilteringType historyFilteringType = filterItem.type;
                    if (historyFilteringType != null) {
                        filterViewHolder.onFilterSelected.invoke(historyFilteringType);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
