package app.collections.iterators;

import android.content.res.Resources;

import inv.feature.history.api.domain.model.AmountPrefixType;
import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.text.StringsKt;

import ru.melrano.investor.R;

import app.locale.AppLocale;

/**
 * The value field takes a different type for each use: a placeholder string, an array of loaders,
 * month labels, an i_2, or a box for results passed out of recursion. Each method casts value to
 * the type it needs, so calling a method meant for another use throws ClassCastException.
 * The loader, timeline and month-label roles wait in ComposedTimelineOutlines (wip).
 */
public final class ComposedTimeline {
    public Object value;

    public ComposedTimeline(Resources resources, String str) {
        String amount;
        // A null text falls back to the long-dash string resource.
        if (str != null) {
            amount = str;
        } else {
            amount = resources.getString(R.string.history_count_long_dash);
        }
        this.value = amount;
    }

    public ComposedTimeline(Object obj) {
        this.value = obj;
    }

    public ComposedTimeline(String[] labels) {
        this.value = labels;
    }

    // Formats (amount, prefix type, currency); falls back to the placeholder text held in value.
    public final String formatAmount(Triple triple) {
        BigDecimal amount = (BigDecimal) triple.component1();
        AmountPrefixType prefixType = (AmountPrefixType) triple.component2();
        String currency = (String) triple.component3();
        if (amount != null) {
            String formatted = new Money(amount, currency, 0, AppLocale.locale).format();
            if (formatted != null) {
                // The prefix is picked by enum ordinal, so reordering the AmountPrefixType
                // constants changes the sign shown. prefixType must be non-null whenever amount
                // is.
                int ordinal = prefixType.ordinal();
                String prefix;
                if (ordinal == 0) {
                    prefix = "";
                } else if (ordinal == 1) {
                    prefix = "+";
                } else if (ordinal == 2) {
                    prefix = "-";
                } else if (ordinal == 3) {
                    prefix = "~";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // trim removes the leading space when the prefix is empty. For example, ordinal 1
                // with "100" gives "+ 100", and ordinal 0 gives "100".
                return StringsKt.trim(prefix + " " + formatted).toString();
            }
        }
        // A null amount or a null formatting result returns the placeholder given at construction.
        return (String) this.value;
    }
}
