/*
 * Builds four lookup tables at class load and serves chart-period lookups from them. Two tables
 * map each chart candle size, by enum ordinal, to a domain candle granularity and to a chart
 * period; the other two map each chart period, by ordinal, to a candle size paired with an
 * integer. resolveCandleSize picks the primary or secondary table from the chart type and indexes
 * it by the period's ordinal. Every table is sized from its enum's VALUES array, so an enum
 * constant without a matching branch throws during class initialisation.
 */
package app.companyprofile;

import inv.achart.period.ChartPeriodView;
import inv.feature.instrument.overview.domain.model.CandleGranularity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class CandleSizeMapping {
    /**
     * Indexed by CandleSize ordinal: ordinals 0 to 4 map to DAY, WEEK, MONTH, HALF_YEAR and ALL in
     * that order.
     */
    public static final ChartPeriodView.ChartPeriod[] periods;
    /**
     * Indexed by CandleSize ordinal: ordinals 0 to 4 map to TEN_MINS, HOUR, DAY, WEEK and MONTH in
     * that order.
     */
    public static final CandleGranularity[] granularities;
    /**
     * Indexed by ChartPeriod ordinal; resolveCandleSize reads it when the chart type ordinal is 0.
     */
    public static final Pair<ChartPeriodView.CandleSize, Integer>[] primaryCandleSizes;
    /**
     * Indexed by ChartPeriod ordinal; resolveCandleSize reads it when the chart type ordinal is 1.
     */
    public static final Pair<ChartPeriodView.CandleSize, Integer>[] secondaryCandleSizes;

    static {
        ChartPeriodView.CandleSize.Companion.getClass();
        ChartPeriodView.CandleSize[] candleSizes = ChartPeriodView.CandleSize.VALUES;
        granularities = new CandleGranularity[candleSizes.length];
        for (int n = 0; n < candleSizes.length; n++) {
            CandleGranularity candleGranularity;
            int ordinal = candleSizes[n].ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                // A throw here escapes the static initialiser, so the class fails
                                // to load with ExceptionInInitializerError and every later use of
                                // it fails as well.
                                throw new NoWhenBranchMatchedException();
                            }
                            candleGranularity = CandleGranularity.MONTH;
                        } else {
                            candleGranularity = CandleGranularity.WEEK;
                        }
                    } else {
                        candleGranularity = CandleGranularity.DAY;
                    }
                } else {
                    candleGranularity = CandleGranularity.HOUR;
                }
            } else {
                candleGranularity = CandleGranularity.TEN_MINS;
            }
            CandleSizeMapping.granularities[n] = candleGranularity;
        }
        ChartPeriodView.CandleSize.Companion.getClass();
        ChartPeriodView.CandleSize[] periodCandleSizes = ChartPeriodView.CandleSize.VALUES;
        periods = new ChartPeriodView.ChartPeriod[periodCandleSizes.length];
        for (int n = 0; n < periodCandleSizes.length; n++) {
            ChartPeriodView.ChartPeriod chartPeriod;
            int ordinal = periodCandleSizes[n].ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                            chartPeriod = ChartPeriodView.ChartPeriod.ALL;
                        } else {
                            chartPeriod = ChartPeriodView.ChartPeriod.HALF_YEAR;
                        }
                    } else {
                        chartPeriod = ChartPeriodView.ChartPeriod.MONTH;
                    }
                } else {
                    chartPeriod = ChartPeriodView.ChartPeriod.WEEK;
                }
            } else {
                chartPeriod = ChartPeriodView.ChartPeriod.DAY;
            }
            CandleSizeMapping.periods[n] = chartPeriod;
        }
        ChartPeriodView.ChartPeriod.Companion.getClass();
        ChartPeriodView.ChartPeriod[] chartPeriods = ChartPeriodView.ChartPeriod.VALUES;
        // Six periods are covered, ordinals 0 to 5; for example, ordinal 3 yields the pair (D1,
        // 123).
        primaryCandleSizes = new Pair[chartPeriods.length];
        for (int n = 0; n < chartPeriods.length; n++) {
            Pair<ChartPeriodView.CandleSize, Integer> pair;
            switch (chartPeriods[n].ordinal()) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case 0: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.M10, 85);
                    break;
                }
                case 1: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.H1, 75);
                    break;
                }
                case 2: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.D1, 21);
                    break;
                }
                case 3: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.D1, 123);
                    break;
                }
                case 4: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.D1, 257);
                    break;
                }
                // No break is needed because this is the last case: control leaves the switch and
                // the pair is stored.
                case 5: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.Mo1, 100);
                }
            }
            CandleSizeMapping.primaryCandleSizes[n] = pair;
        }
        ChartPeriodView.ChartPeriod.Companion.getClass();
        ChartPeriodView.ChartPeriod[] secondaryPeriods = ChartPeriodView.ChartPeriod.VALUES;
        secondaryCandleSizes = new Pair[secondaryPeriods.length];
        for (int n = 0; n < secondaryPeriods.length; n++) {
            Pair<ChartPeriodView.CandleSize, Integer> pair;
            // Matches the primary table for ordinals 0 to 2. From ordinal 3 it uses weekly candles
            // with 28 and 56, and for ordinal 5 monthly candles with 50 instead of 100.
            switch (secondaryPeriods[n].ordinal()) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case 5: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.Mo1, 50);
                    break;
                }
                case 4: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.W1, 56);
                    break;
                }
                case 3: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.W1, 28);
                    break;
                }
                case 2: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.D1, 21);
                    break;
                }
                case 1: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.H1, 75);
                    break;
                }
                case 0: {
                    pair = TuplesKt.to(ChartPeriodView.CandleSize.M10, 85);
                }
            }
            CandleSizeMapping.secondaryCandleSizes[n] = pair;
        }
    }

    /**
     * Chart type ordinal 1 reads the secondary table, ordinal 0 the primary table, and any other
     * ordinal throws. For a period with ordinal 4, type 1 gives (W1, 56) and type 0 gives (D1,
     * 257). The returned Pair is the array element itself, not a copy.
     */
    public static final Pair<ChartPeriodView.CandleSize, Integer> resolveCandleSize(ChartPeriodView.ChartPeriod chartPeriod, ChartPeriodView.ChartType chartType) {
        switch (chartType.ordinal()) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case 1: {
                return CandleSizeMapping.secondaryCandleSizes[chartPeriod.ordinal()];
            }
            // Case 0 has no body, so control drops out of the switch to the primary-table lookup.
            case 0: 
        }
        return CandleSizeMapping.primaryCandleSizes[chartPeriod.ordinal()];
    }
}
