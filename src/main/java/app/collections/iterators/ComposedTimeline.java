package app.collections.iterators;

import android.content.res.Resources;

import com.google.android.exoplayer2.source.SequenceableLoader;

import inv.feature.history.api.domain.model.AmountPrefixType;
import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.text.StringsKt;

import na.i_2;

import ru.melrano.investor.R;

import app.lifecycle.scopes.ViewModelScopes;

import chart.model2.OhlcCandle;

import textlayout.TextFormatter;

/**
 * The value field takes a different type for each use: a placeholder string, an array of loaders,
 * month labels, an i_2, or a box for results passed out of recursion. Each method casts value to
 * the type it needs, so calling a method meant for another use throws ClassCastException.
 */
public final class ComposedTimeline implements SequenceableLoader, ma.b_2, TextFormatter {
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

    /**
     * The ma.b_2 methods ignore their arguments and return constants, except l, which returns
     * value cast to i_2.
     */
    @Override // ma.b_2
    public final long b(long availablePositionUs) {
        return 0L;
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final long c() {
        // A child returning Long.MIN_VALUE is skipped. If every child does so, the minimum stays
        // at MAX_VALUE and MIN_VALUE is returned instead.
        long minTimestamp = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            long position = loader.c();
            if (position != Long.MIN_VALUE) {
                minTimestamp = Math.min(minTimestamp, position);
            }
        }
        if (minTimestamp == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minTimestamp;
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final boolean d() {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            if (loader.d()) {
                return true;
            }
        }
        return false;
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final boolean f(long positionUs) {
        boolean madeProgress = false;
        while (true) {
            // Recomputed each round, since continuing children moves their positions.
            long minPosition = c();
            if (minPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            boolean madeProgressThisRound = false;
            for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
                long position = loader.c();
                // Continues the children furthest behind, plus any whose position is already at or
                // before positionUs.
                if (position == minPosition || (position != Long.MIN_VALUE && position <= positionUs)) {
                    madeProgressThisRound |= loader.f(positionUs);
                }
            }
            madeProgress |= madeProgressThisRound;
            // Stops after a round with no progress; otherwise the loop would never end.
            if (!madeProgressThisRound) {
                return madeProgress;
            }
        }
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final long g() {
        long minTimestamp = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            long position = loader.g();
            if (position != Long.MIN_VALUE) {
                minTimestamp = Math.min(minTimestamp, position);
            }
        }
        if (minTimestamp == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minTimestamp;
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final void h(long positionUs) {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            loader.h(positionUs);
        }
    }

    @Override // ma.b_2
    public final long i(long first, long second) {
        return second;
    }

    @Override // ma.b_2
    public final long j(long first, long second) {
        return 0L;
    }

    @Override // ma.b_2
    public final long k(long first, long second) {
        return -9223372036854775807L;
    }

    @Override // ma.b_2
    public final i_2 l(long index) {
        return (i_2) this.value;
    }

    @Override // ma.b_2
    public final long n(long mediaTimeCurrentPeriodUs, long unusedDefaultEndValuePeriodUs) {
        return 0L;
    }

    @Override // ma.b_2
    public final long q(long index) {
        return 1L;
    }

    @Override // ma.b_2
    public final boolean v() {
        return true;
    }

    @Override // ma.b_2
    public final long w() {
        return 0L;
    }

    @Override // ma.b_2
    public final long y(long first, long second) {
        return 1L;
    }

    @Override // textlayout.TextFormatter
    public final String format(OhlcCandle candle) {
        StringBuilder sb = new StringBuilder();
        // value must hold the month label array here.
        ViewModelScopes.appendMonth(sb, (String[]) this.value, candle.getEndTime());
        return sb.toString();
    }

    @Override // textlayout.TextFormatter
    public final String formatPrimary(OhlcCandle ohlcCandle) {
        StringBuilder sb = new StringBuilder();
        // Range text: opening day, a dash, then the closing month.
        ViewModelScopes.appendDay(ohlcCandle.getOpenTime().getDayOfMonth(), sb);
        sb.append("-");
        ViewModelScopes.appendMonth(sb, (String[]) this.value, ohlcCandle.getEndTime());
        return sb.toString();
    }

    // Formats (amount, prefix type, currency); falls back to the placeholder text held in value.
    public final String formatAmount(Triple triple) {
        BigDecimal amount = (BigDecimal) triple.component1();
        AmountPrefixType prefixType = (AmountPrefixType) triple.component2();
        String currency = (String) triple.component3();
        if (amount != null) {
            String formatted = new Money(amount, currency, 0, 12).format();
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
