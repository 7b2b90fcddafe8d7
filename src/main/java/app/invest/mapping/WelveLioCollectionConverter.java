/*
 * Turns a WelveLioCollectionResponse into a WelveLioCollection. convert maps the popular and
 * recent selections through toSelection, which builds one InvestIdeaSelectionItem per idea using
 * parseDate, toInstrument, toParameters and toAuthor. Each helper reports bad input by throwing a
 * message that names the idea id and the field. The throw is caught per idea in toSelection, per
 * author in toAuthor, or per collection in convert. The class has no fields, and each method works
 * only on its arguments and the shared logger.
 */
package app.invest.mapping;

import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceParserException;
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource;
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType;
import inv.feature.infoservice.investidea.api.domain.models.rest.InvestIdeaSelectionItem;
import inv.feature.infoservice.welvelio.impl.data.models.response.WelveLioAuthorResponse;
import inv.feature.infoservice.welvelio.impl.data.models.response.WelveLioCollectionResponse;
import inv.feature.infoservice.welvelio.impl.data.models.response.WelveLioInstrumentResponse;
import inv.feature.infoservice.welvelio.impl.data.models.response.WelveLioParameterResponse;
import inv.feature.infoservice.welvelio.impl.data.models.response.WelveLioSelectionItemResponse;
import inv.feature.infoservice.welvelio.impl.data.models.response.WelveLioSelectionResponse;
import inv.network.entity.currency.CurrencyType;
import inv.network.entity.enums.MainType;

import welvelio.model.WelveLioCollection;
import welvelio.model.WelveLioSelection;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.hash.ModelMapper;
import converter.Converter;
import logging.Logger2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.activity.f_2;
import androidx.activity.r_2;

/**
 * Maps an WelveLioCollectionResponse into an WelveLioCollection. A bad idea or author is
 * logged and dropped. Only failures at the collection level reach the caller, as
 * InfoServiceParserException.
 */
public final class WelveLioCollectionConverter extends Converter {


    /**
     * Never throws for bad data: a null response or a blank or missing id, title or name gives
     * null, so the idea keeps a null author instead of being dropped. str is the idea id, used
     * only in the message. Blank means empty or whitespace only, per StringsKt.isBlank, and is
     * treated like null. Fields are checked in the order id, title, name, so only the first
     * failure is logged.
     */
    public static InvestIdeaSelectionItem.Author toAuthor(WelveLioAuthorResponse authorResponse, String str) {
        Object createFailure;
        Throwable th;
        // Stays null unless the try produced an Author, which becomes the return value.
        Object author = null;
        if (authorResponse != null) {
            try {
                Result.Companion companion = Result.Companion;
                String id = authorResponse.getId();
                // Blank-to-null step, repeated for every field below. A value such as "  " becomes
                // null and fails the same check as a missing one.
                if (id != null) {
                    boolean isBlank = StringsKt.isBlank(id);
                    if (isBlank) {
                        id = null;
                    }
                } else {
                    id = null;
                }
                if (id == null) {
                    throw new IllegalArgumentException(("WelveLio[" + str + "] author \"id\" is null or empty: \"" + authorResponse.getId() + "\"!").toString());
                }
                String title = authorResponse.getTitle();
                if (title != null) {
                    boolean isBlank2 = StringsKt.isBlank(title);
                    if (isBlank2) {
                        title = null;
                    }
                } else {
                    title = null;
                }
                if (title == null) {
                    throw new IllegalArgumentException(("WelveLio[" + str + "] author \"title\" is null or empty: \"" + authorResponse.getTitle() + "\"!").toString());
                }
                String name = authorResponse.getName();
                if (name != null) {
                    boolean isBlank3 = StringsKt.isBlank(name);
                    if (isBlank3) {
                        name = null;
                    }
                } else {
                    name = null;
                }
                if (name == null) {
                    throw new IllegalArgumentException(("WelveLio[" + str + "] author \"name\" is null or empty: \"" + authorResponse.getName() + "\"!").toString());
                }
                createFailure = new InvestIdeaSelectionItem.Author(id, title, name);
            } catch (Throwable th2) {
                Result.Companion companion2 = Result.Companion;
                th = th2;
                // createFailure wraps the throwable in a Result.Failure. Keeping it in an Object
                // lets the value and the failure share one variable.
                createFailure = ResultKt.createFailure(th);
            }
            Throwable exception = (createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null);
            // Logged at debug level only. Nothing reaches the caller, which sees just a null
            // author.
            if (exception != null) {
                Logger2.root.debug(("WelveLioCollectionConverter: " + exception.getMessage()));
            }
            // A Failure must not be cast to Author, so author stays null in that case.
            if (!(createFailure instanceof Result.Failure)) {
                author = createFailure;
            }
            return (InvestIdeaSelectionItem.Author) author;
        }
        return null;
    }


    /**
     * Unlike toAuthor, each failure here propagates. A null response or a bad required field
     * throws IllegalArgumentException, which toSelection catches to drop the whole idea. Required
     * fields are checked in the order ticker, classCode, isin, main type, name, logo. sector and
     * surveyCode are optional, and blank values become null. str is the idea id for messages.
     */
    public static InvestIdeaSelectionItem.Instrument toInstrument(WelveLioInstrumentResponse instrumentResponse, String str) throws IllegalArgumentException {
        if (instrumentResponse != null) {
            String ticker = instrumentResponse.getTicker();
            if (ticker != null) {
                boolean isBlank = StringsKt.isBlank(ticker);
                if (isBlank) {
                    ticker = null;
                }
            } else {
                ticker = null;
            }
            if (ticker == null) {
                throw new IllegalArgumentException(("WelveLio[" + str + "] instrument \"ticker\" is null or empty: \"" + instrumentResponse.getTicker() + "\"!").toString());
            }
            String classCode = instrumentResponse.getClassCode();
            if (classCode != null) {
                boolean isBlank2 = StringsKt.isBlank(classCode);
                if (isBlank2) {
                    classCode = null;
                }
            } else {
                classCode = null;
            }
            if (classCode == null) {
                throw new IllegalArgumentException(("WelveLio[" + str + "] instrument \"classCode\" is null or empty: \"" + instrumentResponse.getClassCode() + "\"!").toString());
            }
            String isin = instrumentResponse.getIsin();
            if (isin != null) {
                boolean isBlank3 = StringsKt.isBlank(isin);
                if (isBlank3) {
                    isin = null;
                }
            } else {
                isin = null;
            }
            if (isin == null) {
                throw new IllegalArgumentException(("WelveLio[" + str + "] instrument \"isin\" is null or empty: \"" + instrumentResponse.getIsin() + "\"!").toString());
            }
            // Only stock instruments are accepted
            MainType mainType = MainType.Companion.of(instrumentResponse.getInstrumentMainType());
            // Any other result of MainType.Companion.of is nulled, so the single check below
            // throws for it.
            if (mainType != MainType.STOCK_AND_DR) {
                mainType = null;
            }
            if (mainType == null) {
                throw new IllegalArgumentException(("WelveLio[" + str + "] instrument \"instrumentMainType\" contains invalid type: \"" + instrumentResponse.getInstrumentMainType() + "\"!").toString());
            }
            String name = instrumentResponse.getName();
            if (name != null) {
                boolean isBlank4 = StringsKt.isBlank(name);
                if (isBlank4) {
                    name = null;
                }
            } else {
                name = null;
            }
            if (name == null) {
                throw new IllegalArgumentException(("WelveLio[" + str + "] instrument \"name\" is null or empty: \"" + instrumentResponse.getName() + "\"!").toString());
            }
            // currency is not checked here. Whatever CurrencyType.Companion.of returns is passed
            // on as is.
            CurrencyType currencyType = CurrencyType.Companion.of(instrumentResponse.getCurrency());
            // Unlike the required fields, a null or blank sector does not throw. Blank becomes
            // null and is kept.
            String sector = instrumentResponse.getSector();
            if (sector != null) {
                boolean isBlank5 = StringsKt.isBlank(sector);
                if (isBlank5) {
                    sector = null;
                }
            }
            String logo = instrumentResponse.getLogo();
            if (logo != null) {
                boolean isBlank6 = StringsKt.isBlank(logo);
                if (isBlank6) {
                    logo = null;
                }
            } else {
                logo = null;
            }
            // logo is the last required field. Its throw sits after the successful return below.
            if (logo != null) {
                Boolean qualified = instrumentResponse.isQualified();
                // A missing isQualified counts as false.
                boolean isQualified = qualified != null ? qualified.booleanValue() : false;
                String surveyCode = instrumentResponse.getSurveyCode();
                // surveyCode is optional. Blank becomes null and null stays null.
                if (surveyCode != null) {
                    boolean isBlank7 = StringsKt.isBlank(surveyCode);
                    if (isBlank7) {
                        surveyCode = null;
                    }
                }
                return new InvestIdeaSelectionItem.Instrument(ticker, classCode, isin, mainType, name, currencyType, sector, logo, isQualified, surveyCode);
            }
            throw new IllegalArgumentException(("WelveLio[" + str + "] instrument \"logo\" is null or empty: \"" + instrumentResponse.getLogo() + "\"!").toString());
        }
        // A null instrument throws too, so every kept idea has an instrument.
        throw new IllegalArgumentException(ModelMapper.concatThree("WelveLio[", str, "] contains no instrument!"));
    }


    /**
     * Returns null when the response or its ideas list is null, or when no idea survives. convert
     * treats null as a missing selection. Each idea is built in its own try, so a throw from a
     * field check, toInstrument, toParameters or parseDate drops only that idea, after a debug
     * log. Example: of three ideas, one with an unknown source, the other two are kept in their
     * original order.
     */
    public static WelveLioSelection toSelection(WelveLioSelectionResponse welveLioSelectionResponse) {
        ArrayList arrayList;
        InvestIdeaSelectionItem welveLioSelectionItem;
        Object createFailure;
        Throwable th;
        WelveLioSelection welveLioSelection = null;
        if (welveLioSelectionResponse != null) {
            List<WelveLioSelectionItemResponse> ideas = welveLioSelectionResponse.getIdeas();
            if (ideas != null) {
                arrayList = new ArrayList();
                for (WelveLioSelectionItemResponse welveLioSelectionItemResponse : ideas) {
                    // Null entries are skipped without a log.
                    if (welveLioSelectionItemResponse != null) {
                        try {
                            Result.Companion companion = Result.Companion;
                            String id = welveLioSelectionItemResponse.getId();
                            // Starts true and becomes false only when the drivers list holds at
                            // least one non-null entry. It drives the empty-to-null step below.
                            boolean z = true;
                            if (id != null) {
                                boolean isBlank = StringsKt.isBlank(id);
                                if (isBlank) {
                                    id = null;
                                }
                            } else {
                                id = null;
                            }
                            if (id == null) {
                                throw new IllegalArgumentException(("WelveLio \"id\" is null or empty: \"" + welveLioSelectionItemResponse.getId() + "\"!").toString());
                            }
                            InvestIdeaSource.Companion companion2 = InvestIdeaSource.Companion;
                            String source = welveLioSelectionItemResponse.getSource();
                            companion2.getClass();
                            InvestIdeaSource welveLioSource = null;
                            if (source != null) {
                                // Linear search over values(). The first constant for which
                                // StringsKt.equals(name, source, true) holds is used. A null source or no
                                // match throws, and the idea is dropped.
                                InvestIdeaSource[] values = InvestIdeaSource.values();
                                int length = values.length;
                                int i = 0;
                                while (true) {
                                    if (i >= length) {
                                        break;
                                    }
                                    InvestIdeaSource candidateSource = values[i];
                                    if (StringsKt.equals(candidateSource.name(), source, true)) {
                                        welveLioSource = candidateSource;
                                        break;
                                    }
                                    i++;
                                }
                            }
                            if (welveLioSource == null) {
                                throw new IllegalArgumentException(("WelveLio[" + id + "] contains unknown \"source\" value: \"" + welveLioSelectionItemResponse.getSource() + "\"!").toString());
                            }
                            InvestIdeaType.Companion companion3 = InvestIdeaType.Companion;
                            String type = welveLioSelectionItemResponse.getType();
                            companion3.getClass();
                            InvestIdeaType welveLioType = null;
                            if (type != null) {
                                // Same case-insensitive first-match lookup as for source, over
                                // InvestIdeaType.values(). A null or unmatched type throws below.
                                InvestIdeaType[] values2 = InvestIdeaType.values();
                                int length2 = values2.length;
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= length2) {
                                        break;
                                    }
                                    InvestIdeaType candidateType = values2[i2];
                                    if (StringsKt.equals(candidateType.name(), type, true)) {
                                        welveLioType = candidateType;
                                        break;
                                    }
                                    i2++;
                                }
                            }
                            if (welveLioType == null) {
                                throw new IllegalArgumentException(("WelveLio[" + id + "] contains unknown \"type\" value: \"" + welveLioSelectionItemResponse.getType() + "\"!").toString());
                            }
                            // publishedAt is required. A null string reaches LocalDate.parse,
                            // fails there, and parseDate turns that into an
                            // IllegalArgumentException.
                            LocalDate parseDate = parseDate(welveLioSelectionItemResponse.getPublishedAt(), id, "publishedAt");
                            String updatedAt = welveLioSelectionItemResponse.getUpdatedAt();
                            // updatedAt is optional, but a present value that does not parse still
                            // throws and drops the idea.
                            LocalDate updatedDate = updatedAt != null ? parseDate(updatedAt, id, "updatedAt") : null;
                            // The first throw ends the try, so only the first failing check of an
                            // idea is logged.
                            InvestIdeaSelectionItem.Instrument instrument = toInstrument(welveLioSelectionItemResponse.getInstrument(), id);
                            // toParameters throws on a null list or one with no non-null elements,
                            // so every kept idea has at least one parameter.
                            ArrayList parameters = toParameters(id, welveLioSelectionItemResponse.getParameters());
                            List<String> drivers = welveLioSelectionItemResponse.getDrivers();
                            // Nulls are removed, and an empty result becomes null, so an idea
                            // never carries an empty drivers list.
                            List filterNotNull = drivers != null ? CollectionsKt.filterNotNull(drivers) : null;
                            if (filterNotNull != null) {
                                if (!filterNotNull.isEmpty()) {
                                    z = false;
                                }
                                if (z) {
                                    filterNotNull = null;
                                }
                            }
                            // toAuthor returns null instead of throwing, so an invalid author
                            // never drops the idea.
                            InvestIdeaSelectionItem.Author author = toAuthor(welveLioSelectionItemResponse.getAuthor(), id);
                            Boolean hasClientSubscription = welveLioSelectionItemResponse.getHasClientSubscription();
                            // A missing subscription flag counts as false.
                            boolean subscribed = hasClientSubscription != null ? hasClientSubscription.booleanValue() : false;
                            createFailure = new InvestIdeaSelectionItem(id, welveLioSource, welveLioType, parseDate, updatedDate, instrument, parameters, filterNotNull, author, subscribed);
                        } catch (Throwable th2) {
                            Result.Companion companion4 = Result.Companion;
                            th = th2;
                            createFailure = ResultKt.createFailure(th);
                        }
                        Throwable exception = (createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null);
                        if (exception != null) {
                            Logger2.root.debug(("WelveLioCollectionConverter: " + exception.getMessage()));
                        }
                        // A failed idea becomes null here, which keeps the cast below valid and
                        // skips the add.
                        if ((createFailure instanceof Result.Failure)) {
                            createFailure = null;
                        }
                        welveLioSelectionItem = (InvestIdeaSelectionItem) createFailure;
                    } else {
                        welveLioSelectionItem = null;
                    }
                    if (welveLioSelectionItem != null) {
                        arrayList.add(welveLioSelectionItem);
                    }
                }
            } else {
                arrayList = null;
            }
            // If every idea was dropped, the list becomes null, so the selection is null and its
            // title is never checked. Example: two ideas, both with a blank id, give null.
            if (arrayList != null) {
                if (arrayList.isEmpty()) {
                    arrayList = null;
                }
            }
            if (arrayList != null) {
                String title = welveLioSelectionResponse.getTitle();
                if (title != null) {
                    boolean isBlank2 = StringsKt.isBlank(title);
                    if (isBlank2) {
                        title = null;
                    }
                } else {
                    title = null;
                }
                // This throw is outside the per-idea try. It escapes toSelection and fails the
                // whole collection in convert, but only when at least one idea survived.
                if (title == null) {
                    throw new IllegalArgumentException(ModelMapper.concatThree("WelveLioSelection \"title\" is null or empty: \"", welveLioSelectionResponse.getTitle(), "\"!"));
                }
                welveLioSelection = new WelveLioSelection(title, arrayList);
            }
        }
        return welveLioSelection;
    }


    /**
     * Builds an idea's parameter list. Null elements are skipped, but a non-null element that
     * fails a check throws, which drops the whole idea in toSelection, not just that parameter.
     * Three systemName values are known, matched case-insensitively, and each requires one type:
     * potentialGrowth with percent, dateEnd with date, targetPrice with currency. The result is
     * never empty: a null list, or one whose elements are all null, throws.
     */
    public static ArrayList toParameters(String str, List list) throws IllegalArgumentException {
        InvestIdeaSelectionItem.Parameter parameter;
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                WelveLioParameterResponse welveLioParameterResponse = (WelveLioParameterResponse) it.next();
                if (welveLioParameterResponse != null) {
                    String systemName = welveLioParameterResponse.getSystemName();
                    if (systemName != null) {
                        boolean isBlank = StringsKt.isBlank(systemName);
                        if (isBlank) {
                            systemName = null;
                        }
                    } else {
                        systemName = null;
                    }
                    if (systemName == null) {
                        throw new IllegalArgumentException(("WelveLio[" + str + "] parameter \"systemName\" is null or empty: \"" + welveLioParameterResponse.getSystemName() + "\"!").toString());
                    }
                    // value must be non-blank for every known systemName.
                    String value = welveLioParameterResponse.getValue();
                    if (value != null) {
                        boolean isBlank2 = StringsKt.isBlank(value);
                        if (isBlank2) {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        throw new IllegalArgumentException(("WelveLio[" + str + "] parameter \"value\" is null or empty: \"" + welveLioParameterResponse.getValue() + "\"!").toString());
                    }
                    // Example: systemName "TargetPrice" with type "CURRENCY" gives a
                    // CurrencyParameter. The same name with type "percent" or a null type throws
                    // IllegalStateException, which toSelection also catches.
                    if (StringsKt.equals("potentialGrowth", systemName, true)) {
                        if (StringsKt.equals(welveLioParameterResponse.getType(), "percent", true)) {
                            parameter = new InvestIdeaSelectionItem.Parameter.PercentParameter();
                        } else {
                            throw new IllegalStateException((("WelveLio[" + str + "] parameter[" + systemName + "] \"type\" contains incorrect value: \"") + welveLioParameterResponse.getType() + "\"!").toString());
                        }
                    } else if (StringsKt.equals("dateEnd", systemName, true)) {
                        if (StringsKt.equals(welveLioParameterResponse.getType(), "date", true)) {
                            parameter = new InvestIdeaSelectionItem.Parameter.DateParameter();
                        } else {
                            throw new IllegalStateException((("WelveLio[" + str + "] parameter[" + systemName + "] \"type\" contains incorrect value: \"") + welveLioParameterResponse.getType() + "\"!").toString());
                        }
                    } else if (StringsKt.equals("targetPrice", systemName, true)) {
                        if (StringsKt.equals(welveLioParameterResponse.getType(), "currency", true)) {
                            parameter = new InvestIdeaSelectionItem.Parameter.CurrencyParameter();
                        } else {
                            throw new IllegalStateException((("WelveLio[" + str + "] parameter[" + systemName + "] \"type\" contains incorrect value: \"") + welveLioParameterResponse.getType() + "\"!").toString());
                        }
                    } else {
                        // An unknown systemName throws instead of being skipped, so one unexpected
                        // parameter drops the idea.
                        throw new IllegalArgumentException(("WelveLio[" + str + "] parameter \"systemName\" contains unknown value: \"" + systemName + "\"!"));
                    }
                } else {
                    // Null elements leave parameter null, so they are skipped.
                    parameter = null;
                }
                if (parameter != null) {
                    arrayList.add(parameter);
                }
            }
            // An empty list means every element was null or the list was empty. It becomes null
            // and falls through to the throw below.
            ArrayList arrayList2 = !arrayList.isEmpty() ? arrayList : null;
            if (arrayList2 != null) {
                return arrayList2;
            }
            throw new IllegalArgumentException(ModelMapper.concatThree("WelveLio[", str, "] parameter list contains no valid elements!"));
        }
        throw new IllegalArgumentException(ModelMapper.concatThree("WelveLio[", str, "] contains no parameter list!"));
    }


    /**
     * LocalDate.parse takes only the ISO yyyy-MM-dd form, so a string with a time part or an
     * offset fails, as does a null str. Any such failure becomes an IllegalArgumentException that
     * names the idea id str2, the field name str3 and the raw text.
     */
    public static LocalDate parseDate(String str, String str2, String str3) throws IllegalArgumentException {
        Object createFailure;
        try {
            Result.Companion companion = Result.Companion;
            createFailure = LocalDate.parse(str);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            createFailure = ResultKt.createFailure(th);
        }
        // A null exception means the parse succeeded, so the cast to LocalDate is valid.
        if ((createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null) == null) {
            return (LocalDate) createFailure;
        }
        throw new IllegalArgumentException((("WelveLio[" + str2 + "] has incorrect \"" + str3 + "\" time: \"") + str + "\"!"));
    }

    /**
     * Maps popular and recent on their own. Either may come back null, but not both. Title and
     * description are optional, and blank or missing values become null. Any throw in the inner
     * try is logged and rethrown as an InfoServiceParserException with the original message, or an
     * empty message when that is null. This includes a blank selection title raised by
     * toSelection, and a null data.
     */
    @Override
    public final Object convert(Object o) {
        try {
            // The cast sits outside the inner try, so a wrong type skips the
            // InfoServiceParserException wrapping and goes straight to the outer catch.
            WelveLioCollectionResponse data = (WelveLioCollectionResponse) o;
            Object createFailure;
            try {
                Result.Companion companion = Result.Companion;
                WelveLioSelection selection = toSelection(data.getPopular());
                WelveLioSelection selection2 = toSelection(data.getRecent());
                boolean z = false;
                // Example: popular has no valid ideas and gives null, while recent keeps one idea.
                // z becomes true, and the collection is built with a null popular selection.
                if (selection != null || selection2 != null) {
                    z = true;
                }
                if (!z) {
                    throw new IllegalArgumentException("WelveLioCollection contains no valid elements!".toString());
                }
                String title = data.getTitle();
                String str = null;
                if (title != null) {
                    boolean isBlank = StringsKt.isBlank(title);
                    if (isBlank) {
                        title = null;
                    }
                } else {
                    title = null;
                }
                // description uses str, which stays null unless description is non-blank.
                String description = data.getDescription();
                if (description != null) {
                    boolean isBlank2 = StringsKt.isBlank(description);
                    if (!isBlank2) {
                        str = description;
                    }
                }
                createFailure = new WelveLioCollection(title, str, selection, selection2);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                createFailure = ResultKt.createFailure(th);
            }
            Throwable exception = (createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null);
            if (exception != null) {
                String message = exception.getMessage();
                // The original exception is not kept as the cause. Only its message is carried
                // over.
                Throwable th2 = new InfoServiceParserException(message == null ? "" : message);
                Logger2.root.debug(("WelveLioCollectionConverter: " + th2.getMessage()));
                throw th2;
            }
            // Reached only on success, so createFailure holds a WelveLioCollection here.
            return (WelveLioCollection) createFailure;
        } catch (Throwable thrown) {
            // Rethrows unchanged, without declaring a checked exception. This covers the
            // InfoServiceParserException above and a ClassCastException when o is not an
            // WelveLioCollectionResponse.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), since the method never returns normally.
        throw (T) thrown;
    }
}
