/*
 * Implements three unrelated interfaces on one object whose single value field holds what each
 * needs: an array of SequenceableLoader for the loader methods, an i_2 for l, and an array of
 * labels for the chart formatters. The loader methods combine their children: position queries
 * take the minimum over loaders that have not returned Long.MIN_VALUE, and the progress method
 * keeps pushing the lagging loaders until a round makes no progress. The ma.b_2 methods other than
 * l return constants or one of their arguments. A method whose expected value type does not match
 * the constructor argument throws ClassCastException.
 */
package app.collections.iterators;

import com.google.android.exoplayer2.source.SequenceableLoader;

import na.i_2;

import app.lifecycle.scopes.ViewModelScopes;

import chart.model2.OhlcCandle;

import textlayout.TextFormatter;

/**
 * Moved unchanged out of ComposedTimeline (app/collections/iterators/ComposedTimeline.java): the
 * composite loader (value holds an array of loaders), the single-segment timeline (value holds an
 * i_2) and the month-label formatter (value holds the labels), whose types are still listed, so
 * that ComposedTimeline's amount formatter and recursion box can join the build. Each goes back
 * when what it calls compiles.
 */
public final class ComposedTimelineOutlines implements SequenceableLoader, ma.b_2, TextFormatter {
    /**
     * Cast to the type each method needs on every call; nothing checks it at construction.
     */
    public Object value;

    public ComposedTimelineOutlines(Object obj) {
        this.value = obj;
    }

    /**
     * Picked by overload resolution when a String[] is passed; it stores the labels just as the
     * Object constructor would.
     */
    public ComposedTimelineOutlines(String[] labels) {
        this.value = labels;
    }

    @Override // ma.b_2
    public final long b(long availablePositionUs) {
        return 0L;
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final long c() {
        // Takes the least position among loaders, skipping Long.MIN_VALUE; e.g. 500, MIN_VALUE,
        // 300 gives 300. If every loader returns MIN_VALUE, or the array is empty, MAX_VALUE
        // survives and MIN_VALUE is returned instead.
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
        // True as soon as any loader's d is true; an empty array gives false.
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
            // Recomputed each round because pushing loaders moves their positions; Long.MIN_VALUE
            // here means every loader has ended, and the loop stops.
            long minPosition = c();
            if (minPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            boolean madeProgressThisRound = false;
            for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
                long position = loader.c();
                // A loader is pushed when it is furthest behind or, unless ended, already at or
                // before positionUs. E.g. with min 300, positionUs 400 and loaders at 300, 350,
                // 600, the first two get f and the third waits.
                if (position == minPosition || (position != Long.MIN_VALUE && position <= positionUs)) {
                    madeProgressThisRound |= loader.f(positionUs);
                }
            }
            madeProgress |= madeProgressThisRound;
            // A round in which no loader progressed ends the loop, even if some positions are
            // still below positionUs.
            if (!madeProgressThisRound) {
                return madeProgress;
            }
        }
    }

    @Override // com.google.android.exoplayer2.source.SequenceableLoader
    public final long g() {
        // Same minimum rule as c, applied to each loader's g value.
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
        // Forwarded unchanged to every loader in array order.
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
        // Long.MIN_VALUE plus one, returned whatever the arguments.
        return -9223372036854775807L;
    }

    @Override // ma.b_2
    public final i_2 l(long index) {
        // Ignores the index and returns the one held i_2, so every index maps to the same object.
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
        // Only the candle's end time feeds the label, passed along with the held label array.
        ViewModelScopes.appendMonth(sb, (String[]) this.value, candle.getEndTime());
        return sb.toString();
    }

    @Override // textlayout.TextFormatter
    public final String formatPrimary(OhlcCandle ohlcCandle) {
        StringBuilder sb = new StringBuilder();
        // Builds day, dash, month, with the day from the open time and the month from the end
        // time. A candle that spans a month boundary shows its start day with its end month.
        ViewModelScopes.appendDay(ohlcCandle.getOpenTime().getDayOfMonth(), sb);
        sb.append("-");
        ViewModelScopes.appendMonth(sb, (String[]) this.value, ohlcCandle.getEndTime());
        return sb.toString();
    }
}
