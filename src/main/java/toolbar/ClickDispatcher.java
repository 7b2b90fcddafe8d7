package toolbar;

import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment;

import android.view.View;

import app.ipo.list.UsefulCardsViewHolder;
import app.stoploss.ui.StoplossHistoryHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioHeaderCell;
import inv.feature.portfolio.coreui.cell.HeaderCell;

// Cases 0-4, 6-8, 10-12, 14-18, 20-27 and the default wait, unchanged, in wip/src/main/java/toolbar/ClickDispatcherOutlines.java.
/**
 * One listener for many views. id selects the branch, and target must match the cast in that
 * branch or a ClassCastException is thrown. Any id above 28 goes to default.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    // Номер ветки в onClick
    public final int id;

    public ClickDispatcher(Object target, int i) {
        this.id = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            // case 13 of ClickDispatcher
            case 13:
                Function0<Unit> onAddClick = ((StoplossHistoryHolder) this.target).onAddClick;
                // The handler is optional. When it is null the click is a no-op.
                if (onAddClick != null) {
                    onAddClick.invoke();
                    return;
                }
                return;
            case 19:
                UsefulCardsViewHolder usefulCardsViewHolder = (UsefulCardsViewHolder) this.target;
                // Uses only the first item's id. An empty items list throws
                // IndexOutOfBoundsException.
                usefulCardsViewHolder.onItemClick.invoke(usefulCardsViewHolder.items.get(0).tutorialId);
                return;
            // case 5 of ClickDispatcher
            case 5:
                ThematicSelectionFragment thematicSelectionFragment = (ThematicSelectionFragment) this.target;
                // Content is shown first, then the selection is reloaded with the screen's own
                // arguments.
                thematicSelectionFragment.showContent();
                thematicSelectionFragment.loadThemeSelectionFromServer();
                return;
            // case 9 of ClickDispatcher
            case 9:
                ((MarketWelveLioHeaderCell) this.target).onLegacyClick(view, null);
                return;
            // case 28 of ClickDispatcher
            case 28:
                ((HeaderCell) this.target).onLegacyClick(view, null);
                return;
        }
    }
}
