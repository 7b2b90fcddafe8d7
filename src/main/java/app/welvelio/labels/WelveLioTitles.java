/*
 * Maps idea types and instrument types to string resource ids by enum ordinal, throwing
 * NoWhenBranchMatchedException for any ordinal without a case.
 */
package app.welvelio.labels;

import app.welvelio.state.WelveLioListViewState;

import util.time.DateFormatters;

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class WelveLioTitles {
    public static final int DEFAULT_ORDINAL = 0;

    static {
        DateFormatters.ofPattern("d MMMM");
        DateFormatters.ofPattern("d MMMM yyyy");
        new BigDecimal(100);
    }

    public static final int getStatusTitleRes(@NotNull WelveLioListViewState $this$getStatusTitleRes) {
        int res;
        // Depends on the declaration order of the enum returned by getIdeaType: ordinal 0 gives
        // buying, 1 selling, 2 the empty-idea text, so reordering that enum changes titles.
        switch($this$getStatusTitleRes.getIdeaType().ordinal()) {
            case 0: res = R.string.buying; break;
            case 1: res = R.string.selling; break;
            case 2: res = R.string.invest_idea_empty; break;
            default: throw new NoWhenBranchMatchedException();
        }

        return res;
    }

    public static final int getTypeTitleRes(@NotNull InvestIdeaInstrumentType $this$getTypeTitleRes) {
        int res;
        // Several ordinals share a title: 0 and 2 give the bonds string, 3 and 5 the stocks
        // string; 1 is currency, 4 funds, 6 the empty-idea text, and 7 or above throws.
        switch($this$getTypeTitleRes.ordinal()) {
            case 0: res = R.string.history_bonds; break;
            case 1: res = R.string.history_currency; break;
            case 2: res = R.string.history_bonds; break;
            case 4: res = R.string.history_funds; break;
            case 3: res = R.string.history_stocks; break;
            case 5: res = R.string.history_stocks; break;
            case 6: res = R.string.invest_idea_empty; break;
            default: throw new NoWhenBranchMatchedException();
        }
        return res;
    }
}
