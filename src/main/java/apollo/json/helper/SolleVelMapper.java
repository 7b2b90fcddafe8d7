/*
 * Converts a selection-list query result into SolleVelItem models. toModels resolves each
 * selection's type and main instrument type, then drops selections whose main type is not
 * supported or whose publish date cannot be parsed. Each kept selection becomes an item built from
 * a background image URL made by the injected UrlBuilder, the instrument ISINs, and an optional
 * update time in the device zone. Output keeps the input order.
 */
package apollo.json.helper;

import kotlin.jvm.internal.Intrinsics;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;
import inv.network.entity.enums.MainType;
import app.clicks.DateParser;

import app.clicks.DateParser;
import app.selection.SolleVelItem;
import app.selection.SelectionId;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import url.UrlBuilder;

public final class SolleVelMapper {
    /**
     * Used only to turn each selection's raw background image value into a URL.
     */
    public final UrlBuilder source;

    public SolleVelMapper(final UrlBuilder source) {
        this.source = source;
    }

    /**
     * Returns only the selections that pass both filters; an empty or fully filtered input yields
     * an empty list, not null.
     */
    public final ArrayList<SolleVelItem> toModels(final GetSelectionListQuery.GetSelectionList getSelectionList) {
        final ArrayList<SolleVelItem> list = new ArrayList<SolleVelItem>();
        for (final GetSelectionListQuery.SelectionList element : (Iterable<GetSelectionListQuery.SelectionList>) getSelectionList.selectionList) {
            final String selectionType = element.selectionType;
            SolleVelType regular = null;
            // selectionType is trimmed and compared exactly with each SolleVelType value; null or
            // no match falls back to REGULAR.
            if (selectionType != null) {
                for (final SolleVelType candidate : SolleVelType.values()) {
                    if (Intrinsics.areEqual(StringsKt.trim(selectionType).toString(), candidate.getValue())) {
                        regular = candidate;
                        break;
                    }
                }
            }
            if (regular == null) {
                regular = SolleVelType.REGULAR;
            }
            MainType mainType;
            // instrumentMainType must be non-null, because switching on a null enum throws
            // NullPointerException; constants not listed here map to UNKNOWN.
            switch (element.instrumentMainType) {
                case BOND: {
                    mainType = MainType.BOND;
                    break;
                }
                case EUR_BOND: {
                    mainType = MainType.EUR_BOND;
                    break;
                }
                case CURRENCY: {
                    mainType = MainType.CURRENCY;
                    break;
                }
                case FOREIGN_STOCK: {
                    mainType = MainType.STOCK_FOREIGN;
                    break;
                }
                case STOCK_AND_DR: {
                    mainType = MainType.STOCK_AND_DR;
                    break;
                }
                case FUNDS: {
                    mainType = MainType.FUNDS;
                    break;
                }
                case INDX: {
                    mainType = MainType.INDX;
                    break;
                }
                case NOTES: {
                    mainType = MainType.NOTES;
                    break;
                }
                case MIXED: {
                    mainType = MainType.MIXED;
                    break;
                }
                default: {
                    mainType = MainType.UNKNOWN;
                    break;
                }
            }
            // Only stock and bond selections, plus thematic mixed ones, are kept
            final boolean isSupported = SolleVelContentType.STOCKS.getMainTypes().contains(mainType) || SolleVelContentType.BONDS.getMainTypes().contains(mainType) || (regular == SolleVelType.THEMATIC && mainType == MainType.MIXED);
            SolleVelItem element2 = null;
            if (isSupported) {
                final String id = element.selectionBusinessId;
                final String name = element.name;
                final String description = element.description;
                final int displayPriority = element.displayPriority;
                final String backgroundImageUrl = this.source.buildUrl(element.backgroundImageUrl);
                final Iterable<GetSelectionListQuery.Instrument> instruments = element.instruments;
                // Presized to the instruments' count when they form a collection, otherwise to 10.
                final ArrayList<SelectionId> list2 = new ArrayList<SelectionId>(CollectionsKt.collectionSizeOrDefault(instruments, 10));
                for (final GetSelectionListQuery.Instrument instrument : instruments) {
                    final String ticker = instrument.ticker;
                    final String isin = instrument.isin;
                    // Each instrument is identified by its ISIN alone.
                    list2.add(new SelectionId(isin));
                }
                // Selections without a valid publish date are skipped
                if (DateParser.parseZonedDateTime(element.publishedAt) != null) {
                    final String updatedAt = element.updatedAt;
                    ZonedDateTime updatedAt2 = null;
                    // updatedAt is optional: a null value, an unparsable one or a failed zone
                    // conversion all leave it null instead of dropping the selection.
                    if (updatedAt != null) {
                        final ZonedDateTime parsed = DateParser.parseZonedDateTime(updatedAt);
                        if (parsed != null) {
                            Object result;
                            try {
                                // Converts to the device's default zone while keeping the same
                                // instant.
                                result = (parsed.withZoneSameInstant(ZoneId.systemDefault()));
                            } catch (Throwable e) {
                                result = e;
                            }
                            if (!(result instanceof Throwable)) {
                                updatedAt2 = (ZonedDateTime) result;
                            }
                        }
                    }
                    element2 = new SolleVelItem(id, name, description, regular, mainType, displayPriority, backgroundImageUrl, list2, updatedAt2);
                }
            }
            if (element2 != null) {
                list.add(element2);
            }
        }
        return list;
    }
}
