package apollo.json.helper;

import kotlin.jvm.internal.Intrinsics;

import converter.Converter;
import logging.Logger2;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVel;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAnalyst;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.CurrentPrice;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.DD;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PE;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.PotentialGrowth;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData.TargetPrice;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelAnalystResponse;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelInstrumentResponse;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelListResponse;
import inv.feature.infoservice.sollevel.impl.data.model.SolleVelMarketDataResponse;
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionListResponse;
import inv.feature.infoservice.sollevel.impl.data.model.RegularSelectionResponse;
import inv.feature.infoservice.sollevel.impl.data.model.ThematicSelectionResponse;
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType;
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand;
import inv.network.entity.currency.CurrencyType;
import inv.network.entity.enums.MainType;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SolleVelListModelConverter extends Converter<GetSelectionListResponse, List<? extends SolleVelList>> {

    // Identifiers of the selection and instrument being converted, used in error messages
    public String selectionId = "";
    public String instrumentId = "";

    public static final ConverterLogger logger = new ConverterLogger();

    public static final class ConverterLogger {

        /**
         * Every message goes out at debug level with the class-name prefix.
         */
        public static void log(Logger2.Broadcaster broadcaster, String msg) {
            String prefix = "SolleVelListModelConverter: ";

            broadcaster.debug(prefix + msg);
        }

        /**
         * Puts the same fixed marker before the message that convert() uses for Regular-list
         * errors. Thematic messages use a different marker.
         */
        public static final void logWithPrefix(ConverterLogger logger, Logger2.Broadcaster broadcaster, String msg) {
            log(broadcaster, "\ud83c\udd41: " + msg);
        }

    }

    @Override
    public final List<SolleVelList> convert(GetSelectionListResponse responseContainer) {
        // Produces at most one Regular and one Thematic list. A null response, a null or empty
        // selection list, or no entry with a selectionType each log and return an empty list.
        if (responseContainer != null) {
            Map<SolleVelDataType, List<SolleVelListResponse>> selectionLists;
            List<SolleVelListResponse> selectionListResponses = responseContainer.getSelectionList();

            if (selectionListResponses == null) {
                ConverterLogger.log(Logger2.root, "Selection list is null!");
                return CollectionsKt.emptyList();

            } else if (!selectionListResponses.isEmpty()) {
                List<SolleVelListResponse> validResponses = new ArrayList<>();
                int index = 0;

                for (SolleVelListResponse item : selectionListResponses) {
                    int itemIndex = index++;

                    // index is an int, so after Integer.MAX_VALUE items it wraps to negative.
                    // throwIndexOverflow then throws rather than letting a wrong index reach the
                    // log.
                    if (itemIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    SolleVelDataType selectionType = item.getSelectionType();

                    if (selectionType == null) {
                        ConverterLogger.log(Logger2.root, "Response[" + itemIndex + "]: invalid \"selectionType\"");
                    }

                    // Entries without a selectionType are logged with their position in the
                    // response and excluded from grouping.
                    boolean isValid = selectionType != null;
                    if (isValid) {
                        validResponses.add(item);
                    }
                }

                // LinkedHashMap keeps types in first-seen order, but the output order is fixed
                // below: Regular first, then Thematic, whatever order the response used.
                Map<SolleVelDataType, List<SolleVelListResponse>> groups = new LinkedHashMap<>();

                for (SolleVelListResponse item : validResponses) {
                    SolleVelDataType key = item.getSelectionType();

                    List<SolleVelListResponse> group = groups.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(key, group);
                    }

                    group.add(item);
                }

                selectionLists = groups;

                if (selectionLists.isEmpty()) {
                    ConverterLogger.log(Logger2.root, "No valid selection list found!");
                    return CollectionsKt.emptyList();
                }

                List<SolleVelList> resultBuilder = CollectionsKt.createListBuilder();

                // Regular and Thematic are converted independently. A failure in one is logged and
                // does not stop the other.
                List<SolleVelListResponse> regulars = selectionLists.get(SolleVelDataType.REGULAR);
                if (regulars != null) {
                    Object regularResult;
                    try {
                        List<SolleVelListResponse.RegularList> regularLists = new ArrayList<>();

                        for (SolleVelListResponse element : regulars) {
                            if (element instanceof SolleVelListResponse.RegularList) {
                                regularLists.add((SolleVelListResponse.RegularList) element);
                            }
                        }

                        // single throws when the REGULAR group holds no RegularList or more than
                        // one. The catch turns that into a logged failure, and no Regular list is
                        // emitted. Elements tagged REGULAR that are not RegularList instances were
                        // already dropped by the filter above.
                        SolleVelListResponse.RegularList listResponse = CollectionsKt.single(regularLists);

                        ArrayList selectionResponses = convertRegularSelections(listResponse.getSelections());

                        String backgroundImageUrl = listResponse.getRegularSelectionsBackgroundImageUrl();
                        // The background image is optional; a blank URL becomes null.
                        if (backgroundImageUrl == null || StringsKt.isBlank(backgroundImageUrl)) {
                            backgroundImageUrl = null;
                        }

                        regularResult = (new SolleVelList.Regular(selectionResponses, backgroundImageUrl));

                    } catch (Throwable t) {
                        regularResult = t;
                    }

                    // Only failures that carry a message are logged. A failure with a null message
                    // drops the list without a log line.
                    Throwable error = (regularResult instanceof Throwable ? (Throwable) regularResult : null);
                    if (error != null) {
                        String errorMessage = error.getMessage();
                        if (errorMessage != null) {
                            ConverterLogger.log(Logger2.root, "\ud83c\udd41: " + StringsKt.replace(errorMessage, ".", "!", false));
                        }
                    }

                    // kotlin.Result holds a success as the bare value and a failure as a boxed
                    // Throwable. A failed result must therefore be mapped to null before the cast,
                    // not cast directly.
                    SolleVelList.Regular regular = (SolleVelList.Regular) ((regularResult instanceof Throwable) ? null : regularResult);
                    if (regular != null) {
                        resultBuilder.add(regular);
                    }
                }

                List<SolleVelListResponse> thematics = selectionLists.get(SolleVelDataType.THEMATIC);
                if (thematics != null) {
                    Object thematicResult;
                    try {
                        List<SolleVelListResponse.ThematicList> thematicLists = new ArrayList<>();

                        for (SolleVelListResponse element : thematics) {
                            if (element instanceof SolleVelListResponse.ThematicList) {
                                thematicLists.add((SolleVelListResponse.ThematicList) element);
                            }
                        }

                        SolleVelListResponse.ThematicList listResponse = CollectionsKt.single(thematicLists);

                        thematicResult = (new SolleVelList.Thematic(convertThematicSelections(listResponse.getSelections())));

                    } catch (Throwable t) {
                        thematicResult = t;
                    }

                    Throwable error = (thematicResult instanceof Throwable ? (Throwable) thematicResult : null);
                    if (error != null) {
                        String errorMessage = error.getMessage();
                        if (errorMessage != null) {
                            // Thematic-list errors carry their own marker, matching the one used
                            // in convertThematicSelections.
                            ConverterLogger.log(Logger2.root, "\ud83c\udd43: " + StringsKt.replace(errorMessage, ".", "!", false));
                        }
                    }

                    SolleVelList.Thematic thematic = (SolleVelList.Thematic) ((thematicResult instanceof Throwable) ? null : thematicResult);
                    if (thematic != null) {
                        resultBuilder.add(thematic);
                    }
                }

                List<SolleVelList> results = CollectionsKt.build(resultBuilder);
                // An empty result is logged but still returned. Every path through convert returns
                // a list, never null.
                if (results.isEmpty()) {
                    ConverterLogger.log(Logger2.root, "No selections added! Parser error!");
                }

                return results;

            } else {
                ConverterLogger.log(Logger2.root, "Selection list is empty!");
                return CollectionsKt.emptyList();
            }

        } else {
            ConverterLogger.log(Logger2.root, "Null response!");
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Returns null, not an empty list, when the input is null, empty, or every analyst fails. An
     * analyst missing id, name or primary, or with a blank id or name, is logged and dropped
     * without failing the selection.
     */
    public final List<SolleVelAnalyst> convertAnalysts(List<SolleVelAnalystResponse> analysts) throws IllegalArgumentException {
        boolean isEmpty = analysts == null || analysts.isEmpty();
        ArrayList<SolleVelAnalyst> result = null;

        if (isEmpty) {
            analysts = null;
        }

        if (analysts != null) {
            ArrayList<SolleVelAnalyst> converted = new ArrayList<>();

            for (SolleVelAnalystResponse it : analysts) {
                Object analystResult;
                try {
                    String id = it.getId();
                    if (id == null || StringsKt.isBlank(id)) {
                        id = null;
                    }

                    if (id == null) {
                        String message;
                        // getId is read again to tell a blank id from a missing one, because id
                        // was already reset to null above.
                        if (it.getId() != null) {
                            message = "Selection [" + selectionId + "] analyst \"id\" is blank or empty!";
                        } else {
                            message = "Selection [" + selectionId + "] analyst object must specify \"id: String!\" attribute!";
                        }

                        throw new IllegalArgumentException(message.toString());
                    }

                    String name = it.getName();
                    if (name == null || StringsKt.isBlank(name)) {
                        name = null;
                    }

                    if (name == null) {
                        String message;
                        if (it.getName() != null) {
                            message = "Selection [" + selectionId + "] analyst \"name\" is blank or empty!";
                        } else {
                            message = "Selection [" + selectionId + "] analyst object must specify \"name: String!\" attribute!";
                        }

                        throw new IllegalArgumentException(message.toString());
                    }

                    Boolean primary = it.isPrimary();
                    if (primary == null) {
                        String message = "Selection [" + selectionId + "] analyst object must specify \"primary: Boolean!\" attribute!";
                        throw new IllegalArgumentException(message.toString());
                    }

                    boolean isPrimary = primary;
                    analystResult = (new SolleVelAnalyst(id, name, isPrimary));
                } catch (Throwable t) {
                    analystResult = t;
                }

                Throwable error = (analystResult instanceof Throwable ? (Throwable) analystResult : null);
                if (error != null) {
                    String msg = error.getMessage();

                    if (msg != null) {
                        ConverterLogger.log(Logger2.root, msg);
                    }
                }

                if ((analystResult instanceof Throwable)) {
                    analystResult = null;
                }

                SolleVelAnalyst analyst = (SolleVelAnalyst) analystResult;
                if (analyst != null) {
                    converted.add(analyst);
                }
            }

            if (!converted.isEmpty()) {
                result = converted;
            }
        }

        return result;
    }

    /**
     * Like the other require* helpers: null and blank both fail, with distinct messages so the log
     * tells a missing attribute from an empty one. The original, untrimmed value is returned.
     */
    public final String requireClassCode(String classCode) throws IllegalArgumentException {
        String value = (classCode == null || StringsKt.isBlank(classCode)) ? null : classCode;

        if (value == null) {
            String message;
            if (classCode != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] \"class code\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] must specify \"classcode: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    /**
     * contentTitle is only used in messages. The caller passes the system name here.
     */
    public final CurrencyType requireCurrency(String currency, String contentTitle) throws IllegalArgumentException {
        String value = (currency == null || StringsKt.isBlank(currency)) ? null : currency;

        if (value == null) {
            String message;
            if (currency != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] market data (\"" + contentTitle + "\") \"currency\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] MarketData (\"" + contentTitle + "\") object must specify \"currency: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return CurrencyType.Companion.of(value);
        }
    }

    /**
     * Only null is rejected; any integer, including zero or negative, is accepted.
     */
    public final int requireDisplayPriority(Integer displayPriority) throws IllegalArgumentException {
        if (displayPriority == null) {
            String message = "Selection [" + selectionId + "] must specify \"displayPriority: Int!\" attribute!";
            throw new IllegalArgumentException(message.toString());
        } else {
            return displayPriority;
        }
    }

    public final String requireSelectionBusinessId(String businessId) throws IllegalArgumentException {
        String value = (businessId == null || StringsKt.isBlank(businessId)) ? null : businessId;

        if (value == null) {
            String message;
            if (businessId != null) {
                message = "Selection \"selection business id\" is blank or empty!";
            } else {
                message = "Selection must specify \"selectionBusinessId: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    public final String requireInstrumentName(String name) throws IllegalArgumentException {
        String value = (name == null || StringsKt.isBlank(name)) ? null : name;

        if (value == null) {
            String message;
            if (name != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] \"instrument name\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] must specify \"instrumentName: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    /**
     * The main type must be listed in the given content type's mainTypes. The message tells a type
     * that some other content type accepts apart from one no content type lists. Only null is
     * rejected before lookup; a blank string goes to MainType.Companion.of as is.
     */
    public final MainType requireMainType(String rawMainType, SolleVelContentType contentType) throws IllegalArgumentException {
        if (rawMainType == null) {
            String message = "Instrument [" + selectionId + "/" + instrumentId + "] must specify \"type: String!\" attribute!";
            throw new IllegalArgumentException(message.toString());

        } else {
            MainType mainType = MainType.Companion.of(rawMainType);
            if (!contentType.getMainTypes().contains(mainType)) {
                // Collect every main type known to any content type
                ArrayList<MainType> allMainTypes = new ArrayList<>();
                for (SolleVelContentType type : SolleVelContentType.values()) {
                    CollectionsKt.addAll(allMainTypes, type.getMainTypes());
                }

                String message;
                if (allMainTypes.contains(mainType)) {
                    message = "Although the Instrument[" + selectionId + "/" + instrumentId + "] type is valid (\"" + mainType.name() + "\"), it is not appropriate for the Selection content type (\"" + contentType.name() + "\")!";
                } else {
                    message = "Instrument [" + selectionId + "/" + instrumentId + "] has invalid type: \"" + rawMainType + "\"!";
                }

                throw new IllegalArgumentException(message.toString());
            } else {
                return mainType;
            }
        }
    }

    /**
     * Null and empty lists both throw, with distinct messages.
     */
    public final ArrayList convertInstruments(List instruments, SolleVelContentType contentType) throws IllegalArgumentException {
        if (instruments == null || instruments.isEmpty()) {
            String message;
            if (instruments != null) {
                message = "Selection [" + selectionId + "] instrument list is empty!";
            } else {
                message = "Selection [" + selectionId + "] contains no instruments!";
            }

            throw new IllegalArgumentException(message.toString());
        }

        ArrayList<SolleVelInstrument> converted = new ArrayList<>();

        for (SolleVelInstrumentResponse it : (Iterable<SolleVelInstrumentResponse>) instruments) {
            Object instrumentResult;
            try {
                // The ISIN is stored in instrumentId before the other checks run, so every later
                // message for this instrument names it. If requireIsin itself throws, instrumentId
                // still holds the previous instrument's ISIN (or the empty string for the first
                // one), but requireIsin's own messages use only selectionId.
                String isin = instrumentId = requireIsin(it);

                String ticker = requireTicker(it.getTicker());
                String classCode = requireClassCode(it.getClassCode());
                String logoUrl = requireLogoUrl(it.getLogoUrl());
                String instrumentName = requireInstrumentName(it.getInstrumentName());
                MainType mainType = requireMainType(it.getType(), contentType);

                boolean isQualified;
                // A missing isQualified counts as true.
                Boolean isQualifiedBool = it.isQualified();
                if (isQualifiedBool != null) {
                    isQualified = isQualifiedBool;
                } else {
                    isQualified = true;
                }

                // surveyCode is optional; a blank value becomes null.
                String surveyCode = it.getSurveyCode();
                if (surveyCode == null || StringsKt.isBlank(surveyCode)) {
                    surveyCode = null;
                }

                ArrayList instrumentMarketData = convertMarketData(it.getMarketdata());

                SolleVelInstrument instrument = new SolleVelInstrument(ticker, classCode, isin, logoUrl, instrumentName, mainType, isQualified, surveyCode, instrumentMarketData);
                instrumentResult = (instrument);

            } catch (Throwable t) {
                instrumentResult = t;
            }

            Throwable error = (instrumentResult instanceof Throwable ? (Throwable) instrumentResult : null);
            if (error != null) {
                String msg = error.getMessage();

                if (msg != null) {
                    ConverterLogger.logWithPrefix(logger, Logger2.root, msg);
                }
            }

            if ((instrumentResult instanceof Throwable)) {
                instrumentResult = null;
            }

            SolleVelInstrument instrument = (SolleVelInstrument) instrumentResult;
            if (instrument != null) {
                converted.add(instrument);
            }
        }

        // Bad instruments are dropped one by one. Only when none survives does the selection fail,
        // because this exception propagates out of the selection's try block.
        if (converted.isEmpty()) {
            throw new IllegalArgumentException("Selection [" + selectionId + "] contains no valid instruments!");
        }

        return converted;
    }

    public final boolean requireIsEstimate(Boolean isEstimate, String title) throws IllegalArgumentException {
        if (isEstimate == null) {
            String message = "Instrument [" + selectionId + "/" + instrumentId + "] MarketData (\"" + title + "\") object must specify \"isEstimate: Boolean!\" attribute!";
            throw new IllegalArgumentException(message.toString());
        } else {
            return isEstimate;
        }
    }

    /**
     * Takes the whole response so it can read getIsin again and tell null from blank after the
     * local copy has been reset.
     */
    public final String requireIsin(SolleVelInstrumentResponse instrument) throws IllegalArgumentException {
        String isin = instrument.getIsin();

        if (isin != null && StringsKt.isBlank(isin)) {
            isin = null;
        }

        if (isin == null) {
            String message = "Selection [" + selectionId + "] instrument \"isin\" is blank or empty!";

            if (instrument.getIsin() == null) {
                message = "Selection [" + selectionId + "] instrument object must specify  \"isin: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return isin;
        }
    }

    public final String requireLogoUrl(String logoUrl) throws IllegalArgumentException {
        String value = (logoUrl == null || StringsKt.isBlank(logoUrl)) ? null : logoUrl;

        if (value == null) {
            String message;
            if (logoUrl != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] \"logo url\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] must specify \"logoUrl: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    /**
     * Null and empty lists both throw, with distinct messages. Either one fails the current
     * instrument.
     */
    public final ArrayList convertMarketData(List marketData) throws IllegalArgumentException {
        if (marketData == null || marketData.isEmpty()) {
            String message;
            if (marketData != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] \"market data\" list is empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] does not contain \"market data\" list!";
            }

            throw new IllegalArgumentException(message.toString());
        }

        ArrayList<SolleVelMarketData> converted = new ArrayList<>();

        for (SolleVelMarketDataResponse it : (Iterable<SolleVelMarketDataResponse>) marketData) {
            Object result;
            try {
                String systemName = requireSystemName(it.getSystemName());
                String contentTitle = requireMarketDataName(it.getName());

                Object data;
                // DD and PE entries need a period and an isEstimate flag. CurrentPrice and
                // TargetPrice need a currency. The bond entries need only the system name and
                // name. Value and hint are optional everywhere, and a blank one becomes null. The
                // system name, not the display name, is what the period, isEstimate and currency
                // messages show as the title.
                if (Intrinsics.areEqual(systemName, "DD")) {
                    String value = (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null;
                    String period = requirePeriod(it.getPeriod(), systemName);
                    boolean isEstimate = requireIsEstimate(it.isEstimate(), systemName);
                    String hint = (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null;
                    data = new SolleVelMarketData.StockData.DD(systemName, contentTitle, value, period, isEstimate, hint);

                } else if (Intrinsics.areEqual(systemName, "PE")) {
                    String value = (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null;
                    String period = requirePeriod(it.getPeriod(), systemName);
                    boolean isEstimate = requireIsEstimate(it.isEstimate(), systemName);
                    String hint = (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null;
                    data = new SolleVelMarketData.StockData.PE(systemName, contentTitle, value, period, isEstimate, hint);

                } else if (Intrinsics.areEqual(systemName, "PotentialGrowth")) {
                    data = new SolleVelMarketData.StockData.PotentialGrowth(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "CurrentPrice")) {
                    data = new SolleVelMarketData.StockData.CurrentPrice(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            requireCurrency(it.getCurrency(), systemName),
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "TargetPrice")) {
                    data = new SolleVelMarketData.StockData.TargetPrice(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            requireCurrency(it.getCurrency(), systemName),
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "CouponRate")) {
                    data = new SolleVelMarketData.BondData.CouponRate(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "TLSRate")) {
                    data = new SolleVelMarketData.BondData.TLSRate(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "MaturityDate")) {
                    data = new SolleVelMarketData.BondData.MaturityDate(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "OfferDate")) {
                    data = new SolleVelMarketData.BondData.OfferDate(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "MaturityEffectiveYield")) {
                    data = new SolleVelMarketData.BondData.MaturityEffectiveYield(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);

                } else if (Intrinsics.areEqual(systemName, "OfferEffectiveYield")) {
                    data = new SolleVelMarketData.BondData.OfferEffectiveYield(systemName, contentTitle,
                            (it.getValue() != null && !StringsKt.isBlank(it.getValue())) ? it.getValue() : null,
                            (it.getHint() != null && !StringsKt.isBlank(it.getHint())) ? it.getHint() : null);
                } else {
                    // An unrecognised systemName gives a successful null result. The entry is
                    // skipped with no log line, unlike entries that fail a check. If every entry
                    // is unrecognised, the empty-list check after the loop throws and the
                    // instrument fails.
                    data = null;
                }

                result = (data);

            } catch (Throwable t) {
                result = t;
            }

            Throwable error = (result instanceof Throwable ? (Throwable) result : null);
            if (error != null) {
                String errorTitle = error.getMessage();

                if (errorTitle != null) {
                    ConverterLogger.logWithPrefix(logger, Logger2.root, errorTitle);
                }
            }

            if ((result instanceof Throwable)) {
                result = null;
            }

            SolleVelMarketData data = (SolleVelMarketData) result;
            if (data != null) {
                converted.add(data);
            }
        }

        // Bad entries are dropped one by one. Only when none survives does this throw, which fails
        // the current instrument.
        if (converted.isEmpty()) {
            throw new IllegalArgumentException("Instrument [" + selectionId + "/" + instrumentId + "] MarketData object contains no valid elements!");
        }

        return converted;
    }

    public final String requireMarketDataName(String contentTitle) {
        String value = (contentTitle == null || StringsKt.isBlank(contentTitle)) ? null : contentTitle;

        if (value == null) {
            String message;
            if (contentTitle != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] market data \"name\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] MarketData object must specify \"name: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    public final String requireSystemName(String systemName) throws IllegalArgumentException {
        String value = (systemName == null || StringsKt.isBlank(systemName)) ? null : systemName;

        if (value == null) {
            String message;
            if (systemName != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] market data \"system name\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] MarketData object must specify \"systemName: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    public final String requireSelectionName(String name) throws IllegalArgumentException {
        String value = (name == null || StringsKt.isBlank(name)) ? null : name;

        if (value == null) {
            String message;
            if (name != null) {
                message = "Selection [" + selectionId + "] \"name\" is blank or empty!";
            } else {
                message = "Selection [" + selectionId + "] must specify \"name: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    public final String requirePeriod(String period, String title) throws IllegalArgumentException {
        String value = (period == null || StringsKt.isBlank(period)) ? null : period;

        if (value == null) {
            String message;

            if (period != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] market data (\"" + title + "\") \"period\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] MarketData (\"" + title + "\") object must specify \"period: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    public final String requireSubHeading(String subHeading) throws IllegalArgumentException {
        String value = (subHeading == null || StringsKt.isBlank(subHeading)) ? null : subHeading;

        if (value == null) {
            String message;
            if (subHeading != null) {
                message = "Selection [" + selectionId + "] \"subHeading\" is blank or empty!";
            } else {
                message = "Selection [" + selectionId + "] must specify \"subHeading: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    public final String requireTicker(String ticker) throws IllegalArgumentException {
        String value = (ticker == null || StringsKt.isBlank(ticker)) ? null : ticker;

        if (value == null) {
            String message;
            if (ticker != null) {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] \"ticker\" is blank or empty!";
            } else {
                message = "Instrument [" + selectionId + "/" + instrumentId + "] must specify \"ticker: String!\" attribute!";
            }

            throw new IllegalArgumentException(message.toString());
        } else {
            return value;
        }
    }

    /**
     * Never throws. Any failure in PublicationBrand.Companion.of yields the fixed default brand,
     * so a bad brand never fails a selection.
     */
    public static PublicationBrand parsePublicationBrand(String rawValue) {
        Object brandResult;

        try {
            brandResult = (PublicationBrand.Companion.of(rawValue));
        } catch (Throwable t) {
            brandResult = t;
        }

        // Unknown brands fall back to the default one
        PublicationBrand result = (PublicationBrand) ((brandResult instanceof Throwable ? (Throwable) brandResult : null) != null ? PublicationBrand.SberCIB.INSTANCE : brandResult);
        return result;
    }

    /**
     * Required. ZonedDateTime.parse expects the ISO zoned form: date, 'T', time, then an offset
     * such as "+03:00" and an optional region id in brackets. A null or unparsable value throws
     * and fails the whole selection.
     */
    public final ZonedDateTime parsePublishedAt(String publishedAt) throws IllegalArgumentException {
        if (publishedAt == null) {
            String message = "Selection [" + selectionId + "] must specify \"publishedAt: String!\" attribute!";
            throw new IllegalArgumentException(message.toString());

        } else {
            Object dateResult;

            try {
                dateResult = (ZonedDateTime.parse(publishedAt));

            } catch (Throwable t) {
                dateResult = t;
            }

            if ((dateResult instanceof Throwable ? (Throwable) dateResult : null) != null) {
                throw new IllegalArgumentException("Selection [" + selectionId + "] contains invalid \"published at\" date: \"" + publishedAt + "\"!");
            } else {
                return (ZonedDateTime) dateResult;
            }
        }
    }

    /**
     * Optional. Null yields null. An unparsable value is logged and also yields null instead of
     * failing the selection.
     */
    public final ZonedDateTime parseUpdatedAt(String updatedAt) throws IllegalArgumentException {
        ZonedDateTime result = null;

        if (updatedAt != null) {
            Object updateResult;
            try {
                updateResult = (ZonedDateTime.parse(updatedAt));

            } catch (Throwable t) {
                updateResult = t;
            }

            if ((updateResult instanceof Throwable ? (Throwable) updateResult : null) != null) {
                ConverterLogger.log(Logger2.root, "Selection [" + selectionId + "] contains invalid \"updated at\" date: \"" + updatedAt + "\"!");
            }

            result = (updateResult instanceof Throwable) ? null : (ZonedDateTime) updateResult;
        }

        return result;
    }

    /**
     * Returns null rather than an empty list when the input is null or every element is blank.
     * Each element is cast to String, so the list must hold only strings.
     */
    public static ArrayList filterNotBlank(List values) {
        if (values != null) {
            ArrayList<Object> notBlank = new ArrayList<>();

            for (Object element : values) {
                if (!StringsKt.isBlank((String) element)) {
                    notBlank.add(element);
                }
            }

            if (!notBlank.isEmpty()) {
                return notBlank;
            }
        }

        return null;
    }

    public final ArrayList convertRegularSelections(List selections) throws IllegalArgumentException {
        if (selections == null || selections.isEmpty()) {
            String message = selections != null ? "\"selections\" list is empty!" : "Selection contains no \"selections\" list!";
            throw new IllegalArgumentException(message.toString());
        }

        ArrayList<Object> converted = new ArrayList<>();

        for (RegularSelectionResponse it1 : (Iterable<RegularSelectionResponse>) selections) {
            String businessId = it1.getSelectionBusinessId();
            if (businessId == null) {
                businessId = "";
            }
            // selectionId is set before any check so that every message about this selection names
            // it, including the instrumentMainType messages below. A missing business id leaves it
            // as the empty string. The value stays set after the loop ends.
            selectionId = businessId;

            String rawContentType = it1.getInstrumentMainType();
            if (rawContentType == null || StringsKt.isBlank(rawContentType)) {
                rawContentType = null;
            }

            Object selection;
            if (rawContentType == null) {
                String message;
                if (it1.getInstrumentMainType() != null) {
                    message = "Selection [" + selectionId + "] \"instrument main type\" is blank or empty!";
                } else {
                    message = "Selection [" + selectionId + "] must specify \"instrumentMainType: String!\" attribute!";
                }

                // A missing or blank instrumentMainType only logs and skips this selection; it
                // does not throw.
                ConverterLogger.logWithPrefix(logger, Logger2.root, message);
                selection = null;

            } else {
                MainType mainType = MainType.Companion.of(rawContentType);
                SolleVelContentType stockContentType = SolleVel.Regular.Stock.StockConstants.getContentType();

                // Stock is tested before Bond, so a main type that both content types support
                // becomes a Stock selection.
                if (stockContentType.supports(mainType)) {
                    Object result;
                    try {
                        Boolean contentAvailable = it1.isContentAvailable();
                        // A missing isContentAvailable counts as false and produces the
                        // NotAvailable form.
                        boolean isAvailable = contentAvailable != null ? contentAvailable : false;

                        String id = requireSelectionBusinessId(it1.getSelectionBusinessId());
                        ArrayList deeplinkAliases = filterNotBlank(it1.getDeeplinkAliases());

                        Object stock;
                        // Only available content goes through the full set of checks. A
                        // NotAvailable selection needs just the business id and main type, and
                        // never reads instruments, analysts, dates or display priority.
                        if (isAvailable) {
                            Boolean dividend = it1.isDividend();
                            // isDividend is required only for available stock selections.
                            if (dividend == null) {
                                String message = "Selection [" + selectionId + "] must specify \"isDividend: Boolean!\" attribute!";
                                throw new IllegalArgumentException(message.toString());
                            }

                            boolean isDividendPayer = dividend;

                            // Java evaluates these arguments left to right. The first failing
                            // check decides the logged message: sub-heading, then published date,
                            // then display priority, then instruments. Later checks do not run.
                            // Analysts, brand and updatedAt never throw here; they fall back to
                            // null or a default instead.
                            stock = new SolleVel.Regular.Stock.Available(id, deeplinkAliases, mainType, isDividendPayer,
                                    requireSubHeading(it1.getSubHeading()), convertAnalysts(it1.getAnalysts()),
                                    parsePublicationBrand(it1.getBrand()), parsePublishedAt(it1.getPublishedAt()),
                                    parseUpdatedAt(it1.getUpdatedAt()), requireDisplayPriority(it1.getDisplayPriority()),
                                    convertInstruments(it1.getInstruments(), stockContentType));
                        } else {
                            stock = new SolleVel.Regular.Stock.NotAvailable(id, deeplinkAliases, mainType);
                        }

                        result = (stock);

                    } catch (Throwable t) {
                        result = t;
                    }

                    Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                    if (error != null) {
                        String msg = error.getMessage();

                        if (msg != null) {
                            ConverterLogger.logWithPrefix(logger, Logger2.root, msg);
                        }
                    }

                    if ((result instanceof Throwable)) {
                        result = null;
                    }

                    selection = (SolleVel.Regular.Stock) result;

                } else {
                    SolleVelContentType bondContentType = SolleVel.Regular.Bond.BondConstants.getContentType();

                    if (bondContentType.supports(mainType)) {
                        Object result;
                        try {
                            Boolean contentAvailable = it1.isContentAvailable();
                            boolean isAvailable = contentAvailable != null ? contentAvailable : false;

                            String id = requireSelectionBusinessId(it1.getSelectionBusinessId());
                            ArrayList deeplinkAliases = filterNotBlank(it1.getDeeplinkAliases());

                            // Same availability rule as Stock, except that bonds carry no dividend
                            // flag. Arguments are again checked left to right, so the first
                            // failing check decides the message.
                            result = (isAvailable
                                    ? new SolleVel.Regular.Bond.Available(requireSelectionBusinessId(it1.getSelectionBusinessId()),
                                    deeplinkAliases, mainType, requireSubHeading(it1.getSubHeading()), convertAnalysts(it1.getAnalysts()),
                                    parsePublicationBrand(it1.getBrand()), parsePublishedAt(it1.getPublishedAt()),
                                    parseUpdatedAt(it1.getUpdatedAt()), requireDisplayPriority(it1.getDisplayPriority()),
                                    convertInstruments(it1.getInstruments(), bondContentType))
                                    : new SolleVel.Regular.Bond.NotAvailable(id, deeplinkAliases, mainType));

                        } catch (Throwable t) {
                            result = t;
                        }

                        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
                        if (error != null) {
                            String msg = error.getMessage();

                            if (msg != null) {
                                ConverterLogger.logWithPrefix(logger, Logger2.root, msg);
                            }
                        }

                        if ((result instanceof Throwable)) {
                            result = null;
                        }

                        selection = (SolleVel.Regular.Bond) result;

                    } else {
                        ConverterLogger.logWithPrefix(logger, Logger2.root,
                                "Selection [" + selectionId + "] contains invalid instrument type: \"" + rawContentType + "\"!");
                        selection = null;
                    }
                }
            }

            if (selection != null) {
                converted.add(selection);
            }
        }

        // Throwing here when every selection was skipped makes convert() drop the whole Regular
        // list rather than emit one with no selections.
        if (converted.isEmpty()) {
            throw new IllegalArgumentException("Selection list contains no valid selections!");
        }

        return converted;
    }

    public final String requireSelectionNameUnused() {
        return selectionId;
    }

    public final ArrayList convertThematicSelections(List selections) throws IllegalArgumentException {
        if (selections == null || selections.isEmpty()) {
            String message = selections != null ? "\"selections\" list is empty!" : "Selection contains no \"selections\" list!";
            throw new IllegalArgumentException(message.toString());
        }

        ArrayList<SolleVel.Thematic> converted = new ArrayList<>();

        for (ThematicSelectionResponse it1 : (Iterable<ThematicSelectionResponse>) selections) {
            Object result;

            try {
                String businessId = it1.getSelectionBusinessId();
                if (businessId == null) {
                    businessId = "";
                }
                // Unlike the regular path, selectionId is set inside the try. It must come before
                // the checks so their messages name this selection.
                selectionId = businessId;

                String id = requireSelectionBusinessId(it1.getSelectionBusinessId());
                ArrayList deeplinkAliases = filterNotBlank(it1.getDeeplinkAliases());
                String name = requireSelectionName(it1.getName());

                // Description and background image are optional, and blank values become null.
                // Thematic selections carry no main type, display priority or instruments.
                String description = it1.getDescription();
                if (description == null || StringsKt.isBlank(description)) {
                    description = null;
                }

                String backgroundImageUrl = it1.getBackgroundImageUrl();
                if (backgroundImageUrl == null || StringsKt.isBlank(backgroundImageUrl)) {
                    backgroundImageUrl = null;
                }

                List<SolleVelAnalyst> analysts = convertAnalysts(it1.getAnalysts());
                PublicationBrand brand = parsePublicationBrand(it1.getBrand());
                ZonedDateTime publishedAt = parsePublishedAt(it1.getPublishedAt());
                ZonedDateTime updatedAt = parseUpdatedAt(it1.getUpdatedAt());

                // convertAnalysts builds an ArrayList or returns null, so this cast holds for both
                // outcomes.
                result = (new SolleVel.Thematic(
                        id,
                        deeplinkAliases,
                        name,
                        description,
                        (ArrayList) analysts,
                        brand,
                        publishedAt,
                        updatedAt,
                        backgroundImageUrl));

            } catch (Throwable t) {
                result = t;
            }

            Throwable error = (result instanceof Throwable ? (Throwable) result : null);
            if (error != null) {
                String msg = error.getMessage();
                if (msg != null) {
                    ConverterLogger.log(Logger2.root, "\ud83c\udd43: " + msg);
                }
            }

            if ((result instanceof Throwable)) {
                result = null;
            }

            SolleVel.Thematic thematic = (SolleVel.Thematic) result;
            if (thematic != null) {
                converted.add(thematic);
            }
        }

        // As with regular selections, throwing here when none survived makes convert() drop the
        // Thematic list entirely.
        if (converted.isEmpty()) {
            throw new IllegalArgumentException("Selection list contains no valid selections!!");
        }

        return converted;
    }

}
