package app.ui.listeners;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import accountstate.ActiveAccountViewState;
import accountstate.PortfolioItemHolder;
import app.instrument4.InstrumentDetail;
import app.stoploss.InstrumentStopLossState;
import app.stoploss.ui.StoplossHistoryHolder;
import instrument.card.InstrumentCardHolder;
import app.welvelio.state.WelveLioItemViewState;
import inv.feature.melmero.impl.presentation.cells.account.AccountCell;

/**
 * One listener serves many views. type picks the branch, and target and argument must have the
 * types that branch casts to, otherwise onClick throws ClassCastException. Any type outside 0 to
 * 15 takes the default branch.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object targetValue = this.target;
        Object argValue = this.argument;
        switch (this.type) {
            // cases 0 to 14 but 5 and 11 wait in wip/src/main/java/app/ui/listeners/ClickDispatcherOutlines.java
            case 5:
                StoplossHistoryHolder historyHolder = (StoplossHistoryHolder) targetValue;
                InstrumentStopLossState stoplossItem = (InstrumentStopLossState) argValue;
                Function1<InstrumentDetail, Unit> onOrderClick = historyHolder.onOrderClick;
                // With no callback set, the click does nothing.
                if (onOrderClick != null) {
                    onOrderClick.invoke(stoplossItem.getDetail());
                }
                break;
            case 11:
                AccountCell accountCell = (AccountCell) targetValue;
                String str = (String) argValue;
                Function1<String, Unit> onPlusClick = accountCell.onPlusClick;
                // With no callback set, the click does nothing.
                if (onPlusClick != null) {
                    onPlusClick.invoke(str);
                    break;
                }
                break;
            case 15:
                InstrumentCardHolder instrumentCardVIewHolder = (InstrumentCardHolder) targetValue;
                WelveLioItemViewState ideaItem = (WelveLioItemViewState) argValue;
                instrumentCardVIewHolder.onItemClick.invoke(ideaItem);
                break;
            default:
                // In the default branch, target is the account state and argument is the holder
                // whose click callback receives it. With no callback set, nothing happens.
                ActiveAccountViewState accountViewState = (ActiveAccountViewState) targetValue;
                Function1<ActiveAccountViewState, Unit> onAccountClick = ((PortfolioItemHolder) argValue).onClick;
                if (onAccountClick != null) {
                    onAccountClick.invoke(accountViewState);
                    break;
                }
                break;
        }
    }
}
