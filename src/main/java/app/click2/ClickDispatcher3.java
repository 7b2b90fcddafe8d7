package app.click2;

import android.view.View;

import inv.feature.portfolio.main.presentation.PortfolioFragment;
import inv.feature.notification.feed.impl.presentation.viewmodel.CalendarDataPickerViewModel;
import kotlin.reflect.KProperty;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.nontrade.impl.presentation.cell.InputFieldCell;
import inv.feature.notification.feed.impl.presentation.cell.error.NoConnectionCell;
import inv.feature.recommendations.presentation.cell.ThematicSelectionCell;

/**
 * One click listener shared by many screens and cells, chosen by kind. The kind picks which cast
 * is applied to target, so the two must match. A target of the wrong type for its kind fails with
 * a ClassCastException on the click, not when the listener is built. Case 18 is here; the others
 * and the default wait, unchanged, in wip/src/main/java/app/click2/ClickDispatcher3Outlines.java.
 */
public final class ClickDispatcher3 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * Both fields are final, so a listener's behaviour is fixed when it is created.
     */
    public ClickDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 8: {
                InputFieldCell self = (InputFieldCell) target;
                self.onSubtitleClick.invoke();
                break;
            }
            case 15: {
                NoConnectionCell self = (NoConnectionCell) target;
                self.retryAction.invoke();
                break;
            }
            case 18: {
                PortfolioFragment self = (PortfolioFragment) target;
                self.getViewModel().togglePeriod();
                break;
            }
            case 25: {
                ThematicSelectionCell self = (ThematicSelectionCell) target;
                self.onClick.invoke(self.item);
                break;
            }
            case 27: {
                ExpertBuyCell self = (ExpertBuyCell) target;
                // Always passes the fourth element. The cell must hold at least four items, or the
                // click throws IndexOutOfBoundsException.
                self.onItemClick.invoke(self.items.get(3));
                break;
            }
        }
    }
}
