/*
 * Turns a thematic-selection response into a ThematicSelectionDetails value. Each required field
 * is checked, and a field that is missing, blank or unparsable throws IllegalArgumentException
 * with a message naming it. convert checks the top-level fields, then hands off to convertContent
 * for analysts, chapter and blocks, and to convertInstruments for instruments and their market
 * data; image and logo paths go through the PathResolver. Items in nested lists are converted one
 * at a time inside a try/catch, so a failing item has its message logged and is dropped. A
 * required list left with no valid item makes its owner fail in turn, so errors climb from market
 * data to instrument to the whole selection. The selectionId and instrumentIsin fields carry the
 * current identifiers into error messages, so convert sets selectionId, and convertInstruments
 * sets instrumentIsin per instrument, before the helpers that read them run.
 */
package apollo.json.helper;

import kotlin.jvm.internal.Intrinsics;

import converter.Converter;
import app.clicks.DateParser;
import logging.Logger2;
import app.format3.PathResolver;
import app.selection.Chapter;
import app.selection.Block;
import app.selection.ThematicSelectionDetails;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAnalyst;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.CurrentPrice;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.DD;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PE;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PotentialGrowth;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.TargetPrice;
import inv.feature.infoservice.sollevel.api.domain.model.ThematicSelectionBlockType;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelAnalystResponse;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelInstrumentResponse;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelMarketDataResponse;
import inv.feature.infoservice.sollevel.impl.data.model.FormattedContentResponse;
import inv.feature.infoservice.sollevel.impl.data.model.GetThematicSelectionDetailsResponse;
import inv.feature.infoservice.sollevel.impl.data.model.ThematicSelectionDetailResponse;
import inv.feature.infoservice.core.domain.model.FormattedText;
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand;
import inv.feature.infoservice.core.domain.model.enums.TextFormat;
import inv.network.entity.currency.CurrencyType;
import inv.network.entity.enums.MainType;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * The convert override is the entry point. The other public methods are steps it calls, and their
 * messages depend on the two identifier fields below.
 */
public final class ThematicSelectionDetailsConverter extends Converter<GetThematicSelectionDetailsResponse, ThematicSelectionDetails> {
    /**
     * Resolves relative paths from the response; used for the selection background image and for
     * each instrument logo.
     */
    public final PathResolver source;
    /**
     * Id of the selection being converted, used only to build error messages. It starts empty, is
     * set in convert once the id passes its check, and keeps the last value between calls.
     */
    public String selectionId = "";
    /**
     * ISIN of the instrument being converted. It is set per instrument before that instrument's
     * other fields are checked, so ticker, class code, logo, name, type and market-data messages
     * name the right instrument.
     */
    public String instrumentIsin = "";

    /**
     * Takes the resolver for every image and logo path; both identifier fields stay empty until a
     * conversion sets them.
     */
    public ThematicSelectionDetailsConverter(PathResolver source) {
        this.source = source;
    }

    /**
     * Checks the selection and builds the result. Any Throwable raised inside has its message
     * logged and is then thrown again, so callers get the original exception, never a null result.
     */
    @Override
    public final ThematicSelectionDetails convert(GetThematicSelectionDetailsResponse response) throws IllegalArgumentException {
        // Holds either the built details or the caught Throwable; the instanceof check further
        // down tells the two apart.
        Object constructor_impl;
        try {
            Result.Companion companion = Result.Companion;
            ThematicSelectionDetailResponse rawSelection = response.getSelection();
            // A response with no selection object cannot yield any details, so this fails before
            // selectionId is assigned.
            if (rawSelection == null) {
                throw new IllegalArgumentException("No selection found!".toString());
            }
            String rawSelectionId = rawSelection.getId();
            // Null and blank ids both become null here, and the inner check picks the message:
            // null gives the "must specify" text, while "  " gives the "blank or empty" text.
            String id = rawSelectionId != null && !StringsKt.isBlank(rawSelectionId) ? rawSelectionId : null;
            if (id == null) {
                if (rawSelectionId == null) {
                    throw new IllegalArgumentException("Selection must specify \"selectionBusinessId: String!\" attribute!".toString());
                }
                throw new IllegalArgumentException("Selection \"selection business id\" is blank or empty!".toString());
            }
            // Stored before any other field is checked, so every later message, including those
            // from the helper methods, carries this id.
            this.selectionId = id;
            String name = requireSelectionName(rawSelection.getName());
            String rawDescription = rawSelection.getDescription();
            // The description is optional: a null or blank value becomes null instead of failing.
            String rawDescription2 = rawDescription != null && !StringsKt.isBlank(rawDescription) ? rawDescription : null;
            // The raw brand string goes straight to PublicationBrand.Companion.of, with no blank
            // check here.
            PublicationBrand brand = PublicationBrand.Companion.of(rawSelection.getBrand());
            String rawImageUrl = rawSelection.getBackgroundImageUrl();
            // A blank background image URL counts as absent; only a non-null URL reaches the
            // resolver.
            String imageUrl = rawImageUrl != null && !StringsKt.isBlank(rawImageUrl) ? rawImageUrl : null;
            // Arguments run left to right: the image is resolved, the dates are parsed, then
            // content and then instruments are converted. The first of these to throw stops the
            // rest and lands in the catch below.
            constructor_impl = (new ThematicSelectionDetails(id, name, rawDescription2, brand, imageUrl != null ? this.source.resolve(imageUrl) : null, convertPublishedAt(rawSelection.getPublishedAt()), convertUpdatedAt(rawSelection.getUpdatedAt()), convertContent(rawSelection.getContent()), convertInstruments(rawSelection.getInstruments())));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            constructor_impl = th;
        }
        // A message is logged only for a Throwable whose message is non-null. throwOnFailure then
        // throws the wrapped Throwable, so a failure never reaches the return.
        Throwable th2 = (constructor_impl instanceof Throwable ? (Throwable) constructor_impl : null);
        if (th2 != null) {
            final String message = th2.getMessage();
            if (message != null) {
                Logger2.root.log("ThematicSelectionDetailsConverter: " + message);
            }
        }
        ResultKt.throwOnFailure(th2 != null ? ResultKt.createFailure(th2) : constructor_impl);
        // Reached only when nothing was caught, so the cast always holds the built details.
        return (ThematicSelectionDetails) constructor_impl;
    }

    /**
     * Builds the optional content section. Null content gives null, and analysts are optional and
     * filtered, while the chapter, its metadata and at least one valid block are required.
     * Exceptions thrown directly in this method are not caught here; they reach the catch in
     * convert.
     */
    public final ThematicSelectionDetails.Content convertContent(ThematicSelectionDetailResponse.Content rawValue) throws IllegalArgumentException {
        Chapter chapterMetadata;
        if (rawValue == null) {
            return null;
        }
        ArrayList arrayList = null;
        List<SolleVelAnalystResponse> rawAnalysts = rawValue.getAnalysts();
        // A null analyst list and an empty one both leave arrayList null, so content without
        // analysts is allowed.
        List<SolleVelAnalystResponse> rawAnalysts2 = rawAnalysts == null || rawAnalysts.isEmpty() ? null : rawAnalysts;
        if (rawAnalysts2 != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator<SolleVelAnalystResponse> it = rawAnalysts2.iterator();
            while (it.hasNext()) {
                Object constructor_impl;
                // Each analyst is checked on its own: an invalid one has its message logged and is
                // skipped, so one bad entry does not reject the content.
                SolleVelAnalystResponse it2 = it.next();
                try {
                    Result.Companion companion = Result.Companion;
                    String id = it2.getId();
                    String id2 = id != null && !StringsKt.isBlank(id) ? id : null;
                    if (id2 == null) {
                        if (it2.getId() == null) {
                            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] analyst object must specify \"id: String!\" attribute!").toString());
                        }
                        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] analyst \"id\" is blank or empty!").toString());
                    }
                    String name = it2.getName();
                    String name2 = name != null && !StringsKt.isBlank(name) ? name : null;
                    if (name2 == null) {
                        if (it2.getName() == null) {
                            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] analyst object must specify \"name: String!\" attribute!").toString());
                        }
                        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] analyst \"name\" is blank or empty!").toString());
                    }
                    // The primary flag has no default, so a missing flag rejects that analyst.
                    Boolean isPrimary = it2.isPrimary();
                    if (isPrimary == null) {
                        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] analyst object must specify \"primary: Boolean!\" attribute!").toString());
                    }
                    constructor_impl = (new SolleVelAnalyst(id2, name2, isPrimary));
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    constructor_impl = th;
                }
                Throwable th2 = (constructor_impl instanceof Throwable ? (Throwable) constructor_impl : null);
                if (th2 != null) {
                    final String message = th2.getMessage();
                    if (message != null) {
                        Logger2.root.log("ThematicSelectionDetailsConverter: " + message);
                    }
                }
                Object obj = (constructor_impl instanceof Throwable) ? null : constructor_impl;
                if (obj != null) {
                    arrayList2.add(obj);
                }
            }
            // If every analyst failed, the result is null rather than an empty list, the same as
            // having no analysts at all.
            arrayList = arrayList2.isEmpty() ? null : arrayList2;
        }
        // Unlike analysts, the chapter is required, and failures from here on are thrown straight
        // out of this method.
        ThematicSelectionDetailResponse.Content.Chapter rawChapter = rawValue.getChapter();
        if (rawChapter == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] content object contains no \"chapter\" element!").toString());
        }
        ThematicSelectionDetailResponse.Content.Chapter.ChapterMetadata rawChapterMetadata = rawChapter.getMetadata();
        if (rawChapterMetadata == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter object contains no \"metadata\" element!").toString());
        }
        String rawChapterId = rawChapterMetadata.getId();
        String chapterId = rawChapterId != null && !StringsKt.isBlank(rawChapterId) ? rawChapterId : null;
        if (chapterId == null) {
            if (rawChapterId == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter metadata object must specify \"id: String!\" attribute!").toString());
            }
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter metadata \"id\" is blank or empty!").toString());
        }
        String rawChapterType = rawChapterMetadata.getType();
        String type = rawChapterType != null && !StringsKt.isBlank(rawChapterType) ? rawChapterType : null;
        if (type == null) {
            if (rawChapterType == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] metadata object must specify \"type: String!\" attribute!").toString());
            }
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] metadata \"type\" is blank or empty!").toString());
        }
        // The chapter title is optional, but a title object without content fails the whole
        // content. Only null content is rejected, so empty or blank title text is accepted.
        FormattedContentResponse chapterTitleContentWrapper = rawChapterMetadata.getTitle();
        if (chapterTitleContentWrapper != null) {
            String content = chapterTitleContentWrapper.getContent();
            if (content == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] metadata title object must specify \"content: String!\" attribute!").toString());
            }
            String format = chapterTitleContentWrapper.getFormat();
            chapterMetadata = new Chapter(chapterId, type, new FormattedText(content, TextFormat.from(format)));
        } else {
            chapterMetadata = new Chapter(chapterId, type, null);
        }
        // A null block list and an empty one are both rejected, each with its own message.
        List<ThematicSelectionDetailResponse.Content.Chapter.Block> rawBlocks = rawChapter.getBlocks();
        if (rawBlocks == null || rawBlocks.isEmpty()) {
            if (rawBlocks == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] object must specify \"blocks\" attribute!").toString());
            }
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block list contains no element!").toString());
        }
        ArrayList arrayList3 = new ArrayList();
        int index = 0;
        for (ThematicSelectionDetailResponse.Content.Chapter.Block block : rawBlocks) {
            int index2 = index + 1;
            // The index appears only in messages; this guard throws if the counter has wrapped
            // past the int range.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Object constructor_impl;
            try {
                Result.Companion companion = Result.Companion;
                // The zero-based index names the block before its id is known; for example, a
                // third block with no metadata is reported as block[2].
                Block blockMetadata = convertBlockMetadata(block.getMetadata(), index, chapterId);
                List<FormattedContentResponse> views = block.getViews();
                // Views are converted with the block id just checked, so their messages name it.
                ArrayList blockViews = convertViews(chapterId, blockMetadata.getId(), views);
                constructor_impl = (new ThematicSelectionDetails.Content.Chapter.Block(blockMetadata, blockViews));
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                constructor_impl = th;
            }
            Throwable th3 = (constructor_impl instanceof Throwable ? (Throwable) constructor_impl : null);
            if (th3 != null) {
                final String message2 = th3.getMessage();
                if (message2 != null) {
                    Logger2.root.log("ThematicSelectionDetailsConverter: " + message2);
                }
            }
            // A failed block is logged and dropped, and the rest of the chapter still converts.
            Object obj2 = (constructor_impl instanceof Throwable) ? null : constructor_impl;
            if (obj2 != null) {
                arrayList3.add(obj2);
            }
            index = index2;
        }
        // At least one block must survive. For example, a chapter whose two blocks both lack
        // metadata fails here, even though each failure was already logged.
        if (arrayList3.isEmpty()) {
            throw new IllegalArgumentException("Selection [" + this.selectionId + "] chapter [" + chapterId + "] contains no valid block!");
        }
        // arrayList is the analyst list built above, or null.
        return new ThematicSelectionDetails.Content(arrayList, new ThematicSelectionDetails.Content.Chapter(chapterMetadata, arrayList3));
    }

    /**
     * Returns the name unchanged, without trimming, when it has any non-blank character. Otherwise
     * it throws, and the message depends on whether the value was null or only whitespace.
     */
    public final String requireSelectionName(String rawName) throws IllegalArgumentException {
        String name = rawName != null && !StringsKt.isBlank(rawName) ? rawName : null;
        if (name != null) {
            return name;
        }
        if (rawName == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] must specify \"name: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] \"name\" is blank or empty!").toString());
    }

    /**
     * A required timestamp: null, blank and unparsable values each throw with a different message.
     */
    public final ZonedDateTime convertPublishedAt(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value == null) {
            if (rawValue == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] must specify \"publishedAt: String!\" attribute!").toString());
            }
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] \"published at\" is blank or empty!").toString());
        }
        // DateParser.parseZonedDateTime reports failure as null, which becomes an exception
        // quoting the raw value.
        ZonedDateTime dateOrNull = DateParser.parseZonedDateTime(value);
        if (dateOrNull != null) {
            return dateOrNull;
        }
        throw new IllegalArgumentException("Selection [" + this.selectionId + "] \"published at\" contains invalid timestamp (\"" + value + "\")");
    }

    /**
     * An optional timestamp where only null means absent. A blank string goes to the parser, and
     * if that returns null it fails like any other unparsable value.
     */
    public final ZonedDateTime convertUpdatedAt(String rawValue) throws IllegalArgumentException {
        if (rawValue == null) {
            return null;
        }
        ZonedDateTime dateOrNull = DateParser.parseZonedDateTime(rawValue);
        if (dateOrNull != null) {
            return dateOrNull;
        }
        throw new IllegalArgumentException("Selection [" + this.selectionId + "] \"updated at\" contains invalid timestamp (\"" + rawValue + "\")");
    }

    /**
     * Converts the required instrument list, checking each instrument on its own and logging and
     * dropping invalid ones. It throws when the list is null or empty, or has no valid instrument
     * left, and that fails the whole selection in convert.
     */
    public final ArrayList convertInstruments(List rawValue) throws IllegalArgumentException {
        Object constructor_impl;
        List<SolleVelInstrumentResponse> rawInstruments = rawValue == null || rawValue.isEmpty() ? null : rawValue;
        if (rawInstruments != null) {
            ArrayList arrayList = new ArrayList();
            Iterator<SolleVelInstrumentResponse> it = rawInstruments.iterator();
            while (it.hasNext()) {
                SolleVelInstrumentResponse it2 = it.next();
                try {
                    Result.Companion companion = Result.Companion;
                    // The ISIN is checked first and stored in instrumentIsin, so every later check
                    // for this instrument names it in its message.
                    String requireIsin = requireIsin(it2);
                    this.instrumentIsin = requireIsin;
                    // Arguments run left to right, so ticker, class code, logo URL, name, type and
                    // market data are checked in that order; the first failure rejects the
                    // instrument. A missing qualified flag defaults to true, and a null or blank
                    // survey code becomes null.
                    constructor_impl = (new SolleVelInstrument(requireTicker(it2.getTicker()), requireClassCode(it2.getClassCode()), requireIsin, this.source.resolve(requireLogoUrl(it2.getLogoUrl())), requireInstrumentName(it2.getInstrumentName()), convertMainType(it2.getType()), it2.isQualified() != null ? it2.isQualified().booleanValue() : true, (it2.getSurveyCode() == null || StringsKt.isBlank(it2.getSurveyCode())) ? null : it2.getSurveyCode(), convertMarketData(it2.getMarketdata())));
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    constructor_impl = th;
                }
                Throwable th2 = (constructor_impl instanceof Throwable ? (Throwable) constructor_impl : null);
                if (th2 != null) {
                    final String message = th2.getMessage();
                    if (message != null) {
                        Logger2.root.log("ThematicSelectionDetailsConverter: " + message);
                    }
                }
                // Only instruments that were built are kept; for example, three instruments where
                // one has an unsupported type give a list of two.
                Object obj = (constructor_impl instanceof Throwable) ? null : constructor_impl;
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            if (!arrayList.isEmpty()) {
                return arrayList;
            }
            throw new IllegalArgumentException("Selection [" + this.selectionId + "] contains no valid instruments!");
        }
        // Reached only when the list was null or empty; this check picks between the two messages.
        if (rawValue == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] contains no instruments!").toString());
        }
        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] instrument list is empty!").toString());
    }

    /**
     * Takes the whole instrument rather than the raw string the other require helpers take. A
     * blank ISIN is reported as blank, a missing one as missing.
     */
    public final String requireIsin(SolleVelInstrumentResponse component) throws IllegalArgumentException {
        String isin = component.getIsin();
        if (isin == null || StringsKt.isBlank(isin)) {
            isin = null;
        }
        if (isin != null) {
            return isin;
        }
        if (component.getIsin() == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] instrument object must specify  \"isin: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] instrument \"isin\" is blank or empty!").toString());
    }

    /**
     * Like the other instrument-level checks, its message is prefixed with
     * selectionId/instrumentIsin, so it relies on instrumentIsin already being set for this
     * instrument.
     */
    public final String requireTicker(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] must specify \"ticker: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] \"ticker\" is blank or empty!").toString());
    }

    public final String requireClassCode(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] must specify \"classcode: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] \"class code\" is blank or empty!").toString());
    }

    /**
     * Only the raw string is checked here; the caller passes the result to the resolver.
     */
    public final String requireLogoUrl(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] must specify \"logoUrl: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] \"logo url\" is blank or empty!").toString());
    }

    public final String requireInstrumentName(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] must specify \"instrumentName: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] \"instrument name\" is blank or empty!").toString());
    }

    /**
     * Accepts only four instrument types. A null raw value throws first, and any other result of
     * MainType.Companion.of throws with the raw value quoted.
     */
    public final MainType convertMainType(String rawValue) throws IllegalArgumentException {
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] must specify \"type: String!\" attribute!").toString());
        }
        MainType mainType = MainType.Companion.of(rawValue);
        Object obj = null;
        // A parsed type outside the allowed four is replaced by null, so the single check below
        // covers it.
        if (!CollectionsKt.listOf((Object[]) new MainType[]{MainType.STOCK_AND_DR, MainType.STOCK_FOREIGN, MainType.BOND, MainType.EUR_BOND}).contains(mainType)) {
            mainType = null;
        }
        if (mainType != null) {
            obj = mainType;
        }
        if (obj != null) {
            return (MainType) obj;
        }
        throw new IllegalArgumentException("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] has invalid type: \"" + rawValue + "\"!");
    }

    /**
     * Converts an instrument's required market-data list, choosing a stock or bond data type by
     * the exact, case-sensitive system name. Each entry is handled on its own, and failures are
     * logged and skipped. An empty result throws, and that drops the owning instrument in
     * convertInstruments.
     */
    public final ArrayList convertMarketData(List rawValue) throws IllegalArgumentException {
        List<SolleVelMarketDataResponse> rawMarketData = rawValue == null || rawValue.isEmpty() ? null : rawValue;
        if (rawMarketData != null) {
            ArrayList arrayList = new ArrayList();
            Iterator<SolleVelMarketDataResponse> it = rawMarketData.iterator();
            while (it.hasNext()) {
                Object constructor_impl;
                SolleVelMarketDataResponse it2 = it.next();
                try {
                    Result.Companion companion = Result.Companion;

                    // System name and display name are required for every entry, whatever its
                    // kind, and are checked before the name is matched.
                    String systemName = requireSystemName(it2.getSystemName());
                    String name = requireMarketDataName(it2.getName());
                    Object data;

                    // DD and PE entries also need a period and an isEstimate flag; their value and
                    // hint are optional, and blank ones become null.
                    if (Intrinsics.areEqual(systemName, "DD")) {
                        String value = it2.getValue();
                        String value2 = value != null && !StringsKt.isBlank(value) ? value : null;
                        String period = requirePeriod(it2.getPeriod(), systemName);
                        boolean estimate = requireEstimate(it2.isEstimate(), systemName);
                        String hint = it2.getHint();
                        String hint2 = hint != null && !StringsKt.isBlank(hint) ? hint : null;
                        data = new SolleVelMarketData.StockData.DD(systemName, name, value2, period, estimate, hint2);
                    } else if (Intrinsics.areEqual(systemName, "PE")) {
                        String value = it2.getValue();
                        String value2 = value != null && !StringsKt.isBlank(value) ? value : null;
                        String period = requirePeriod(it2.getPeriod(), systemName);
                        boolean estimate = requireEstimate(it2.isEstimate(), systemName);
                        String hint = it2.getHint();
                        String hint2 = hint != null && !StringsKt.isBlank(hint) ? hint : null;
                        data = new SolleVelMarketData.StockData.PE(systemName, name, value2, period, estimate, hint2);
                    } else if (Intrinsics.areEqual(systemName, "PotentialGrowth")) {
                        String value3 = it2.getValue();
                        String value4 = value3 != null && !StringsKt.isBlank(value3) ? value3 : null;
                        String hint = it2.getHint();
                        data = new SolleVelMarketData.StockData.PotentialGrowth(systemName, name, value4, hint != null && !StringsKt.isBlank(hint) ? hint : null);
                    } else if (Intrinsics.areEqual(systemName, "CurrentPrice")) {
                        String value5 = it2.getValue();
                        String value6 = value5 != null && !StringsKt.isBlank(value5) ? value5 : null;
                        CurrencyType currency = convertCurrency(it2.getCurrency(), systemName);
                        String hint2 = it2.getHint();
                        data = new SolleVelMarketData.StockData.CurrentPrice(systemName, name, value6, currency, hint2 != null && !StringsKt.isBlank(hint2) ? hint2 : null);
                    } else if (Intrinsics.areEqual(systemName, "TargetPrice")) {
                        String value7 = it2.getValue();
                        String value8 = value7 != null && !StringsKt.isBlank(value7) ? value7 : null;
                        CurrencyType currency = convertCurrency(it2.getCurrency(), systemName);
                        String hint3 = it2.getHint();
                        data = new SolleVelMarketData.StockData.TargetPrice(systemName, name, value8, currency, hint3 != null && !StringsKt.isBlank(hint3) ? hint3 : null);
                    } else if (Intrinsics.areEqual(systemName, "CouponRate")) {
                        String value8 = it2.getValue();
                        String value9 = value8 != null && !StringsKt.isBlank(value8) ? value8 : null;
                        String hint3 = it2.getHint();
                        data = new SolleVelMarketData.BondData.CouponRate(systemName, name, value9, hint3 != null && !StringsKt.isBlank(hint3) ? hint3 : null);
                    } else if (Intrinsics.areEqual(systemName, "TLSRate")) {
                        String value10 = it2.getValue();
                        String value11 = value10 != null && !StringsKt.isBlank(value10) ? value10 : null;
                        String hint4 = it2.getHint();
                        data = new SolleVelMarketData.BondData.TLSRate(systemName, name, value11, hint4 != null && !StringsKt.isBlank(hint4) ? hint4 : null);
                    } else if (Intrinsics.areEqual(systemName, "MaturityDate")) {
                        String value12 = it2.getValue();
                        String value13 = value12 != null && !StringsKt.isBlank(value12) ? value12 : null;
                        String hint5 = it2.getHint();
                        data = new SolleVelMarketData.BondData.MaturityDate(systemName, name, value13, hint5 != null && !StringsKt.isBlank(hint5) ? hint5 : null);
                    } else if (Intrinsics.areEqual(systemName, "OfferDate")) {
                        String value14 = it2.getValue();
                        String value15 = value14 != null && !StringsKt.isBlank(value14) ? value14 : null;
                        String hint6 = it2.getHint();
                        data = new SolleVelMarketData.BondData.OfferDate(systemName, name, value15, hint6 != null && !StringsKt.isBlank(hint6) ? hint6 : null);
                    } else if (Intrinsics.areEqual(systemName, "MaturityEffectiveYield")) {
                        String value16 = it2.getValue();
                        String value17 = value16 != null && !StringsKt.isBlank(value16) ? value16 : null;
                        String hint7 = it2.getHint();
                        data = new SolleVelMarketData.BondData.MaturityEffectiveYield(systemName, name, value17, hint7 != null && !StringsKt.isBlank(hint7) ? hint7 : null);
                    } else if (Intrinsics.areEqual(systemName, "OfferEffectiveYield")) {
                        String value18 = it2.getValue();
                        String value19 = value18 != null && !StringsKt.isBlank(value18) ? value18 : null;
                        String hint8 = it2.getHint();
                        data = new SolleVelMarketData.BondData.OfferEffectiveYield(systemName, name, value19, hint8 != null && !StringsKt.isBlank(hint8) ? hint8 : null);
                    } else {
                        // Unknown system names are skipped without an error.
                        data = null;
                    }
                    // For an unmatched system name this is null, which is neither a Throwable nor
                    // added to the list, so nothing is logged for it.
                    constructor_impl = (data);
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    constructor_impl = th;
                }
                Throwable th2 = (constructor_impl instanceof Throwable ? (Throwable) constructor_impl : null);
                if (th2 != null) {
                    final String message = th2.getMessage();
                    if (message != null) {
                        Logger2.root.log("ThematicSelectionDetailsConverter: " + message);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                Object obj = (constructor_impl instanceof Throwable) ? null : constructor_impl;
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            // For example, an instrument whose only entries have unmatched system names ends up
            // with an empty list and fails here with the no-valid-elements message.
            if (!arrayList.isEmpty()) {
                return arrayList;
            }
            throw new IllegalArgumentException("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] MarketData object contains no valid elements!");
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] does not contain \"market data\" list!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] \"market data\" list is empty!").toString());
    }

    /**
     * Requires a non-blank currency code and passes it unchanged to CurrencyType.Companion.of; the
     * system name only says which entry failed.
     */
    public final CurrencyType convertCurrency(String rawValue, String systemName) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return CurrencyType.Companion.of(value);
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] MarketData (\"" + systemName + "\") object must specify \"currency: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] market data (\"" + systemName + "\") \"currency\" is blank or empty!").toString());
    }

    /**
     * Unboxes a required flag, so null throws instead of defaulting to false.
     */
    public final boolean requireEstimate(Boolean rawValue, String systemName) throws IllegalArgumentException {
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] MarketData (\"" + systemName + "\") object must specify \"isEstimate: Boolean!\" attribute!").toString());
        }
        return rawValue;
    }

    /**
     * Called only for DD and PE entries; the system name goes into the message so the failing
     * entry can be found.
     */
    public final String requirePeriod(String rawValue, String systemName) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] MarketData (\"" + systemName + "\") object must specify \"period: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] market data (\"" + systemName + "\") \"period\" is blank or empty!").toString());
    }

    public final String requireMarketDataName(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] MarketData object must specify \"name: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] market data \"name\" is blank or empty!").toString());
    }

    /**
     * The returned string is compared exactly in convertMarketData, so it is not trimmed: " DD"
     * passes this check but matches no kind and is skipped.
     */
    public final String requireSystemName(String rawValue) throws IllegalArgumentException {
        String value = rawValue != null && !StringsKt.isBlank(rawValue) ? rawValue : null;
        if (value != null) {
            return value;
        }
        if (rawValue == null) {
            throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] MarketData object must specify \"systemName: String!\" attribute!").toString());
        }
        throw new IllegalArgumentException(("Instrument [" + this.selectionId + "/" + this.instrumentIsin + "] market data \"system name\" is blank or empty!").toString());
    }

    /**
     * Checks one block's metadata: id and type are required, the type must match a
     * ThematicSelectionBlockType value, and the title and instrument list are optional. Messages
     * written before the id is known use the index; later ones use the block id.
     */
    public final Block convertBlockMetadata(ThematicSelectionDetailResponse.Content.Chapter.Block.BlockMetadata rawValue, int index, String chapterId) throws IllegalArgumentException {
        if (rawValue == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block[" + index + "] object contains no \"metadata\" element!").toString());
        }
        String rawBlockId = rawValue.getId();
        String blockId = rawBlockId != null && !StringsKt.isBlank(rawBlockId) ? rawBlockId : null;
        if (blockId == null) {
            if (rawBlockId == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] block[" + index + "] metadata object must specify \"id: String!\" attribute!").toString());
            }
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] block[" + index + "] metadata \"id\" is blank or empty!").toString());
        }
        String rawBlockType = rawValue.getType();
        String type = rawBlockType != null && !StringsKt.isBlank(rawBlockType) ? rawBlockType : null;
        if (type == null) {
            if (rawBlockType == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] metadata object must specify \"type: String!\" attribute!").toString());
            }
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] metadata \"type\" is blank or empty!").toString());
        }
        // Match the trimmed type against the block type values.
        ThematicSelectionBlockType[] values = ThematicSelectionBlockType.values();
        int length = values.length;
        int i = 0;
        ThematicSelectionBlockType thematicSelectionBlockType = null;
        while (true) {
            if (i >= length) {
                break;
            }
            ThematicSelectionBlockType thematicSelectionBlockType2 = values[i];
            // The scan stops at the first value whose getValue equals the trimmed type; for
            // example, "  x  " matches a type whose value is "x".
            if (Intrinsics.areEqual(StringsKt.trim(type).toString(), thematicSelectionBlockType2.getValue())) {
                thematicSelectionBlockType = thematicSelectionBlockType2;
                break;
            }
            i++;
        }
        // No match means an unsupported block type, which rejects this block; the message quotes
        // the type untrimmed.
        if (thematicSelectionBlockType == null) {
            throw new IllegalArgumentException("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] contains invalid element \"" + type + "\"!");
        }
        // The title follows the chapter-title rule: it is optional, but a title object without
        // content fails the block.
        FormattedContentResponse blockTitleContentWrapper = rawValue.getTitle();
        FormattedText title = null;
        if (blockTitleContentWrapper != null) {
            String content = blockTitleContentWrapper.getContent();
            if (content == null) {
                throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] metadata title object must specify \"content: String!\" attribute!").toString());
            }
            String format = blockTitleContentWrapper.getFormat();
            title = new FormattedText(content, TextFormat.from(format));
        }
        // Instrument references are optional strings, and blank entries are dropped. A missing
        // list, or one with nothing left, becomes null: ["A", " "] gives ["A"], while [" "] gives
        // null.
        Iterable rawInstruments = rawValue.getInstruments();
        ArrayList instruments = null;
        if (rawInstruments != null) {
            ArrayList nonBlankInstruments = new ArrayList();
            for (Object instrument : rawInstruments) {
                if (!StringsKt.isBlank((String) instrument)) {
                    nonBlankInstruments.add(instrument);
                }
            }
            if (!nonBlankInstruments.isEmpty()) {
                instruments = nonBlankInstruments;
            }
        }
        return new Block(blockId, thematicSelectionBlockType, instruments, title);
    }

    /**
     * Converts a block's required view list into FormattedText items. Views with null or blank
     * content are dropped without logging. A block left with no view fails, and convertContent
     * logs that and skips the block.
     */
    public final ArrayList convertViews(String chapterId, String blockId, List rawValue) throws IllegalArgumentException {
        if (rawValue == null) {
            throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] must specify \"views\" attribute!").toString());
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = rawValue.iterator();
        // Views carry no id, so the index names a view in its message.
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int index2 = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            FormattedContentResponse formattedContentResponse = (FormattedContentResponse) next;

            Object constructor_impl;
            try {
                Result.Companion companion = Result.Companion;
                String rawValue2 = formattedContentResponse.getContent();
                // Unlike titles, views reject blank content too, so "   " is dropped here.
                if (rawValue2 != null && !StringsKt.isBlank(rawValue2)) {
                    constructor_impl = (new FormattedText(rawValue2, TextFormat.from(formattedContentResponse.getFormat())));
                } else {
                    if (formattedContentResponse.getContent() == null) {
                        throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] view[" + index + "] must specify \"content: String!\" attribute!").toString());
                    }
                    throw new IllegalArgumentException(("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] view[" + index + "] \"content\" is blank or empty!").toString());
                }
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                constructor_impl = th;
            }
            Object obj = (constructor_impl instanceof Throwable) ? null : constructor_impl;
            if (obj != null) {
                arrayList.add(obj);
            }
            index = index2;
        }
        List list = arrayList;
        if (list != null) {
            ArrayList arrayList2 = !list.isEmpty() ? arrayList : null;
            if (arrayList2 != null) {
                return arrayList2;
            }
        }
        // Reached when the list was empty or every view was dropped; for example, two views with
        // null content fail the block here.
        throw new IllegalArgumentException("Selection [" + this.selectionId + "] chapter [" + chapterId + "] block [" + blockId + "] contains no valid view!");
    }
}
