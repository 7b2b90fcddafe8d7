/*
 * Turns one SolleVel selection into the view model for its screen block: bond and stock selections
 * become instrument carousels, and thematic ones become a card with title, description and
 * background image. Both carousel mappers keep the first five instruments, resolve each logo
 * through the UrlBuilder, take a badge from CommonUtils2 using the SurveyState, and report how
 * many instruments were left out. Each carousel item carries one parsed number (the bond yield,
 * the dividend or the potential growth) or null when it cannot be read. convert is the only entry
 * point, and the mappers share no state beyond the two injected fields.
 */
package brisator;

import inv.design.components.icons.BadgeType;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVel;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.DD;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PotentialGrowth;
import inv.network.entity.enums.MainType;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.sollevel.CarouselItem;
import app.sollevel.ReportMarker;
import app.sollevel.SelectionGroup;
import app.sollevel.ThematicSelectionViewState;

import converter.Converter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import survey.SurveyState;

import unnamed.CommonUtils2;

import url.UrlBuilder;
import app.numeric.FractionalNumber;

public final class SolleVelConverter extends Converter<SolleVel, ReportMarker> {

    public final SurveyState resourceProvider;
    public final UrlBuilder formatter;

    public SolleVelConverter(SurveyState resourceProvider, UrlBuilder formatter) {
        this.resourceProvider = resourceProvider;
        this.formatter = formatter;
    }

    /**
     * Checks the subtypes in this order and hands each one to its mapper; a Regular.NotAvailable
     * selection is rejected with IllegalArgumentException, and any other type ends in
     * NoWhenBranchMatchedException.
     */
    @Override
    public final ReportMarker convert(SolleVel input) {
        if (input instanceof SolleVel.Regular.Bond.Available) {
            SolleVel.Regular.Bond.Available bondSelection = (SolleVel.Regular.Bond.Available) input;
            return mapBonds(bondSelection);
        } else if (input instanceof SolleVel.Regular.Stock.Available) {
            SolleVel.Regular.Stock.Available stockSelection = (SolleVel.Regular.Stock.Available) input;
            return mapStocksAndDeposits(stockSelection);
        } else if (input instanceof SolleVel.Thematic) {
            SolleVel.Thematic thematicSelection = (SolleVel.Thematic) input;
            return mapTopics(thematicSelection);
        } else if (input instanceof SolleVel.Regular.NotAvailable) {
            throw new IllegalArgumentException("Regular.NotAvailable selection is prohibited!");
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses only the first PotentialGrowth entry. Returns the parsed value and the count of its
     * fraction digits, or null when the value is missing, unparseable, zero or negative.
     */
    private Pair<Double, Integer> getGrow(List<? extends SolleVelMarketData> dataSets) {
        Pair fractional = null;
        SolleVelMarketData dataSet = dataSets.stream().filter(d -> d instanceof SolleVelMarketData.StockData.PotentialGrowth)
                .findFirst().orElse(null);
        if (dataSet != null) {
            String str = dataSet.getValue();
            if (str != null) {
                Pair number = null;
                // Only a positive growth value is shown
                boolean positive = false;
                // For example, "0" or "-2.5" gives null here, while "12.50" is passed on to the
                // parser.
                if (StringsKt.toDoubleOrNull(str) != null && StringsKt.toDoubleOrNull(str).doubleValue() > 0.0d) {
                    positive = true;
                }
                if (positive) {
                    number = FractionalNumber.FractionalNumberParser.INSTANCE.parse(str);
                }
                fractional = number;
            }
        }
        return fractional;
    }

    /**
     * Returns the first DD entry as parsed by FractionalNumberParser, or null when there is no DD
     * entry, its value is null or it is not a number; unlike getGrow, it keeps zero and negative
     * values.
     */
    private Pair<Double, Integer> mapDividend(List<? extends SolleVelMarketData> dataSets) {
        Object fractionalDouble = null;
        SolleVelMarketData dataSet = dataSets.stream().filter(d -> d instanceof SolleVelMarketData.StockData.DD)
                .findFirst().orElse(null);
        if (dataSet != null) {
            String str = dataSet.getValue();
            if (str != null) {
                Pair numberDouble = null;
                if (StringsKt.toDoubleOrNull(str) != null) {
                    numberDouble = FractionalNumber.FractionalNumberParser.INSTANCE.parse(str);
                }
                fractionalDouble = numberDouble;
            }
        }
        return (Pair<Double, Integer>) fractionalDouble;
    }

    /**
     * Builds one YieldDatedItem for each kept bond, with the yield, its date kind and the TLSRate
     * taken from that instrument's market data.
     */
    private ReportMarker mapBonds(SolleVel.Regular.Bond.Available input) {
        // Reassigned on every pass of the loop, in both the try and the catch, so one bond's yield
        // never carries over to the next.
        Object object = null;
        String id = input.getId();
        MainType instrumentType = input.getInstrumentMainType();
        String subTitle = input.getSubHeading();

        List<SolleVelInstrument> items = input.getInstruments();

        // Only five instruments are shown; the rest are counted in the last argument of the group.
        List<SolleVelInstrument> someItems = CollectionsKt.take(items, 5);


        List<CarouselItem.YieldDatedItem> listd = new ArrayList<>();

        for (SolleVelInstrument item : someItems) {
            String id2 = item.getIsin();
            String buildUrl = this.formatter.buildUrl(item.getLogoUrl());

            // A logo URL that cannot be built becomes an empty string, so the item gets a non-null
            // URL.
            if (buildUrl == null) {
                buildUrl = "";
            }
            BadgeType badgeType = CommonUtils2.Companion.badgeTypeFor(item.isQualified(), item.getSurveyCode(), this.resourceProvider);
            String title = item.getName();
            List<SolleVelMarketData> marketData = item.getMarketData();
            boolean hasOfferYield = marketData.stream().anyMatch(c -> c instanceof SolleVelMarketData.BondData.OfferEffectiveYield);
            boolean hasMaturityYield = marketData.stream().anyMatch(c -> c instanceof SolleVelMarketData.BondData.MaturityEffectiveYield);


            // Any throwable in this block, whether from the requirement, the stream lookup or the
            // parser, is caught and leaves this bond with a null yield instead of failing the
            // whole group.
            try {
                Result.Companion obj = Result.Companion;
                // Exactly one of the two yield kinds must be present
                if (!(hasOfferYield ^ hasMaturityYield)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }

                SolleVelMarketData dataSet = hasOfferYield ?
                        marketData.stream().filter(d -> d instanceof SolleVelMarketData.BondData.OfferEffectiveYield)
                                .findFirst().orElseThrow(NoSuchElementException::new)
                        :
                        marketData.stream().filter(d -> d instanceof SolleVelMarketData.BondData.MaturityEffectiveYield)
                                .findFirst().orElseThrow(NoSuchElementException::new);
                String value = dataSet.getValue();
                Pair pair = null;
                if (value != null) {
                    Double d = StringsKt.toDoubleOrNull(value);
                    if (d != null) {
                        double d2 = d;
                        pair = FractionalNumber.FractionalNumberParser.INSTANCE.parse(value);
                    }
                }
                Pair yieldValue = pair;
                object = (yieldValue);
            } catch (Throwable th) {
                Result.Companion obj2 = Result.Companion;
                object = th;
            }
            // A caught throwable is replaced by null, so yield holds either the parsed pair or
            // null.
            if ((object instanceof Throwable)) {
                object = null;
            }
            Pair yield = (Pair) object;
            String ticker = item.getTicker();
            String classCode = item.getClassCode();
            SolleVelMarketData.YieldDateType yieldDateType;
            // Chosen from the flag alone, so a bond with neither yield is marked MATURITY and one
            // with both is marked OFFER, even though its yield is null.
            if (hasOfferYield) {
                yieldDateType = SolleVelMarketData.YieldDateType.OFFER;
            } else {
                yieldDateType = SolleVelMarketData.YieldDateType.MATURITY;
            }


            List<SolleVelMarketData> items2 = item.getMarketData();
            // Only the first TLSRate entry is read; a missing, null or non-integer value such as
            // "3.5" gives a null rate.
            SolleVelMarketData tlsRate = items2.stream().filter(c -> c instanceof SolleVelMarketData.BondData.TLSRate).findFirst().orElse(null);
            Integer bigInt;
            if (tlsRate != null) {
                String value2 = tlsRate.getValue();
                if (value2 != null) {
                    bigInt = StringsKt.toIntOrNull(value2);
                } else {
                    bigInt = null;
                }
            } else {
                bigInt = null;
            }

            CarouselItem.YieldDatedItem item2 = new CarouselItem.YieldDatedItem(id2, buildUrl, badgeType, title, yield, ticker, classCode, yieldDateType, bigInt);
            listd.add(item2);
        }

        int displayPriority = input.getDisplayPriority();
        // The last argument is the number of instruments not shown: 8 instruments give 3, and 4
        // give 0 because of the floor at zero.
        return new SelectionGroup.InstrumentGroup(id, instrumentType, subTitle, listd, displayPriority, RangesKt.coerceAtLeast(items.size() - 5, 0));

    }


    /**
     * Builds a PromoGroup whose items show the dividend when the selection is flagged isDividend
     * and the potential growth otherwise; the flag is also stored in each item.
     */
    private ReportMarker mapStocksAndDeposits(SolleVel.Regular.Stock.Available input) {
        boolean isDeposit = input.isDividend();
        String id = input.getId();
        MainType instrumentType = input.getInstrumentMainType();
        String groupTitle = input.getSubHeading();
        List allItems = input.getInstruments();
        List items = CollectionsKt.take(allItems, 5);
        ArrayList carouselItems = new ArrayList();
        for (Object item : items) {
            SolleVelInstrument instrument = (SolleVelInstrument) item;
            String instrumentId = instrument.getIsin();
            String buildUrl = this.formatter.buildUrl(instrument.getLogoUrl());
            if (buildUrl == null) {
                buildUrl = "";
            }
            BadgeType badgeType = CommonUtils2.Companion.badgeTypeFor(instrument.isQualified(), instrument.getSurveyCode(), this.resourceProvider);
            String title = instrument.getName();

            List<SolleVelMarketData> marketData = instrument.getMarketData();

            Pair pair2;
            // The flag is read once for the whole selection, so every item in a group shows the
            // same kind of number.
            if (isDeposit) {
                pair2 = mapDividend(marketData);

            } else {
                pair2 = getGrow(marketData);
            }

            CarouselItem.FlaggedItem flaggableItem = new CarouselItem.FlaggedItem(instrumentId, buildUrl, badgeType, title, pair2, instrument.getTicker(), instrument.getClassCode(), isDeposit);
            carouselItems.add(flaggableItem);
        }
        // As in the bond group, the last argument counts the instruments beyond the first five
        // that were left out.
        return new SelectionGroup.PromoGroup(id, instrumentType, groupTitle, carouselItems, input.getDisplayPriority(), RangesKt.coerceAtLeast(allItems.size() - 5, 0));
    }


    /**
     * Maps a thematic selection to a single card; here the background URL is passed exactly as
     * buildUrl returns it, with no empty-string substitution.
     */
    private ReportMarker mapTopics(SolleVel.Thematic input) {
        String id = input.getId();
        String buildUrl = this.formatter.buildUrl(input.getBackgroundImageUrl());
        String title = input.getName();
        String description = input.getDescription();
        return new ThematicSelectionViewState(id, title, description, buildUrl);
    }
}
