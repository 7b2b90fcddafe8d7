/*
 * Maps the JSON object of a full instrument record to InstrumentDetailQuery.Instrument2 and back
 * through the shared INSTANCE. fromJson keeps one local per key and fills it as the reader reports
 * keys from FIELD_NAMES in any order. Once no listed key is left, it passes all thirty locals to
 * the constructor. Scalars go through Apollo's built-in adapters or BigDecimalAdapter. The nested
 * couponData, dividendData, companyData and bondParams values go to PayoutAdapter,
 * DividendAdapter, IssuerInfoAdapter and CouponAdapter through list and object wrappers. toJson
 * writes every key in FIELD_NAMES order, with explicit nulls for nullable fields, into an object
 * the caller has already opened.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.InstrumentDetailQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class InstrumentAdapter implements Adapter {
    public static final InstrumentAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    static {
        InstrumentAdapter instance = new InstrumentAdapter();
        INSTANCE = instance;
        // Each name's index in this list is the case label that handles it in fromJson; for
        // example, issuerId is 14 and companyData is 26. Inserting or moving a name without
        // renumbering the switch sends values into the wrong locals.
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "exchange", "classcode", "settlementType", "ticker", "name", "isin", "lotSize", "typeName", "mainTypeName", "marketCode", "currency", "minStep", "faceValue", "issuerId", "isActiveForTrade", "isActive", "asset", "isPrimary", "placementDate", "isEveningSession", "isQualified", "surveyCode", "faceUnit", "couponData", "dividendData", "companyData", "bondParams", "forLongTrade", "forShortTrade"});
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Because every local starts at null, a partial object, such as one holding only id and
        // ticker, still reaches the constructor, with the other twenty-eight arguments null.
        String id = null;
        String exchange = null;
        String classCode = null;
        String settlementType = null;
        String ticker = null;
        String name = null;
        String isin = null;
        Integer lotSize = null;
        String typeName = null;
        String mainTypeName = null;
        String marketCode = null;
        String currency = null;
        BigDecimal minStep = null;
        BigDecimal faceValue = null;
        // issuerId is a boxed Long so that an absent key or a JSON null can stay null; the
        // primitive result of nextLong is boxed on assignment.
        Long issuerId = null;
        Boolean isActiveForTrade = null;
        Boolean isActive = null;
        String asset = null;
        Boolean isPrimary = null;
        String placementDate = null;
        Boolean isEveningSession = null;
        Boolean isQualified = null;
        String surveyCode = null;
        String faceUnit = null;
        // The two lists are raw List types, and their elements are whatever PayoutAdapter and
        // DividendAdapter return, or null.
        List couponData = null;
        List dividendData = null;
        InstrumentDetailQuery.CompanyData2 companyData = null;
        InstrumentDetailQuery.BondParams2 bondParams = null;
        Boolean forLongTrade = null;
        Boolean forShortTrade = null;

        while(true) {
            // selectName yields the list position of the next recognised key, and the switch
            // stores that key's value. The loop repeats until the result falls outside 0 to 29.
            switch(reader.selectName(FIELD_NAMES)) {
            case 0:
                // nextString is called here without first peeking for null, unlike the decimal,
                // long and nested fields.
                id = reader.nextString();
                break;
            case 1:
                // Most string fields use NullableStringAdapter, which reads a JSON null as null,
                // so no peek is needed for them.
                exchange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 2:
                classCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 3:
                settlementType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 4:
                ticker = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 5:
                name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 6:
                isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 7:
                // lotSize is an Integer read by NullableIntAdapter, so a JSON null gives null
                // rather than zero.
                lotSize = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 8:
                typeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 9:
                mainTypeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 10:
                marketCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 11:
                currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 12: {
                Adapter minStepAdapter = BigDecimalAdapter.INSTANCE;
                // An adapter that already accepts null must not be wrapped again
                if (minStepAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Peeking first lets a JSON null become a null BigDecimal without calling
                // BigDecimalAdapter, and nextNull moves the reader past that token so the next
                // selectName sees a key.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    minStep = null;
                } else {
                    minStep = (BigDecimal) minStepAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 13: {
                // faceValue repeats the minStep steps with the same BigDecimalAdapter, so a change
                // to how decimals are read affects both cases.
                Adapter faceValueAdapter = BigDecimalAdapter.INSTANCE;
                if (faceValueAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    faceValue = null;
                } else {
                    faceValue = (BigDecimal) faceValueAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 14:
                // The guard checks the built-in non-null LongAdapter, keeping the same wrapping
                // rule as the decimal fields before null is handled by hand.
                if ((Object) Adapters.LongAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A JSON null here yields a null Long rather than zero.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    issuerId = null;
                } else {
                    // The check above is made against Adapters.LongAdapter, but a non-null value is read here
                    // with nextLong. It must therefore be readable as a long, and a fractional
                    // value fails the read.
                    issuerId = reader.nextLong();
                }
                break;
            case 15:
                // Flags are kept as Boolean so that null, whether from an absent key or a JSON
                // null, stays separate from false.
                isActiveForTrade = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 16:
                isActive = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 17:
                asset = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 18:
                isPrimary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 19:
                // placementDate stays a plain string; no date parsing happens here.
                placementDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 20:
                isEveningSession = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 21:
                isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 22:
                surveyCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 23:
                faceUnit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 24: {
                // couponData is a nullable list of nullable objects. The peek below handles a null
                // for the whole list, NullableAdapter lets individual elements be null, and
                // ObjectAdapter hands each non-null element to PayoutAdapter.
                ListAdapter couponDataAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(PayoutAdapter.INSTANCE, false)));
                if ((Object) couponDataAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A JSON null for the whole list leaves couponData null, which differs from an
                // empty array, which gives an empty list.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    couponData = null;
                } else {
                    couponData = (List) couponDataAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 25: {
                // dividendData uses the same list shape as couponData, with DividendAdapter
                // reading each non-null element.
                ListAdapter dividendDataAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(DividendAdapter.INSTANCE, false)));
                if ((Object) dividendDataAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    dividendData = null;
                } else {
                    dividendData = (List) dividendDataAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 26: {
                // Under the key companyData this class uses IssuerInfoAdapter and casts to
                // InstrumentDetailQuery.CompanyData2. That type is distinct from the
                // InstrumentNameQuery.CompanyData2 that BasicNameAdapter builds.
                ObjectAdapter companyDataAdapter = new ObjectAdapter<>(IssuerInfoAdapter.INSTANCE, false);
                if ((Object) companyDataAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    companyData = null;
                } else {
                    companyData = (InstrumentDetailQuery.CompanyData2) companyDataAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 27: {
                // Under the key bondParams this class uses CouponAdapter and expects an
                // InstrumentDetailQuery.BondParams2 back; a result of another type fails the cast
                // with ClassCastException.
                ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(CouponAdapter.INSTANCE, false);
                if ((Object) bondParamsAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    bondParams = null;
                } else {
                    bondParams = (InstrumentDetailQuery.BondParams2) bondParamsAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 28:
                forLongTrade = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 29:
                forShortTrade = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                break;
            // Any selectName result outside 0 to 29 ends reading. A key seen more than once keeps
            // its last value because each case simply overwrites its local.
            default:
                return new InstrumentDetailQuery.Instrument2(id, exchange, classCode, settlementType, ticker, name, isin, lotSize, typeName, mainTypeName, marketCode, currency, minStep, faceValue, issuerId, isActiveForTrade, isActive, asset, isPrimary, placementDate, isEveningSession, isQualified, surveyCode, faceUnit, couponData, dividendData, companyData, bondParams, forLongTrade, forShortTrade);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast throws ClassCastException if value is not an InstrumentDetailQuery.Instrument2.
        InstrumentDetailQuery.Instrument2 instrument = (InstrumentDetailQuery.Instrument2)value;
        // Keys are written in the same order as FIELD_NAMES, though fromJson accepts them in any
        // order.
        writer.name("id");
        // id has no null branch and goes through the non-null StringAdapter, matching fromJson
        // reading it with nextString.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument.getId());
        writer.name("exchange");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getExchange());
        writer.name("classcode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getClasscode());
        writer.name("settlementType");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getSettlementType());
        writer.name("ticker");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getTicker());
        writer.name("name");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getName());
        writer.name("isin");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getIsin());
        writer.name("lotSize");
        // lotSize goes through NullableIntAdapter, so a null size is written as JSON null.
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, instrument.getLotSize());
        writer.name("typeName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getTypeName());
        writer.name("mainTypeName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getMainTypeName());
        writer.name("marketCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getMarketCode());
        writer.name("currency");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getCurrency());
        writer.name("minStep");
        // One BigDecimalAdapter reference serves both minStep and faceValue, and the guard and
        // null branch are repeated for each.
        Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
        // An adapter that already accepts null must not be wrapped again
        if (bigDecimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // Null decimals are written as explicit JSON null instead of being skipped, so the key
        // still appears in the output.
        if (instrument.getMinStep() == null) {
            writer.nullValue();
        } else {
            bigDecimalAdapter.toJson(writer, customScalarAdapters, instrument.getMinStep());
        }
        writer.name("faceValue");
        if (bigDecimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (instrument.getFaceValue() == null) {
            writer.nullValue();
        } else {
            bigDecimalAdapter.toJson(writer, customScalarAdapters, instrument.getFaceValue());
        }
        writer.name("issuerId");
        // issuerId is written through Adapters.LongAdapter, while fromJson reads it with nextLong.
        Adapter issuerIdAdapter = Adapters.LongAdapter;
        if (issuerIdAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null issuerId is written as JSON null; otherwise the boxed Long goes to LongAdapter.
        if (instrument.getIssuerId() == null) {
            writer.nullValue();
        } else {
            issuerIdAdapter.toJson(writer, customScalarAdapters, instrument.getIssuerId());
        }
        writer.name("isActiveForTrade");
        // Boolean fields go through NullableBooleanAdapter, so a null flag is written as null and
        // stays distinct from false.
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isActiveForTrade());
        writer.name("isActive");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isActive());
        writer.name("asset");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getAsset());
        writer.name("isPrimary");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isPrimary());
        writer.name("placementDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getPlacementDate());
        writer.name("isEveningSession");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isEveningSession());
        writer.name("isQualified");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isQualified());
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getSurveyCode());
        writer.name("faceUnit");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getFaceUnit());
        writer.name("couponData");
        // The same list-of-nullable-objects shape is built as in fromJson, so each null element is
        // written as null and each other element goes to PayoutAdapter.
        ListAdapter couponDataAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(PayoutAdapter.INSTANCE, false)));
        if ((Object) couponDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (instrument.getCouponData() == null) {
            writer.nullValue();
        } else {
            couponDataAdapter.toJson(writer, customScalarAdapters, instrument.getCouponData());
        }
        writer.name("dividendData");
        // dividendData mirrors couponData, with DividendAdapter as the element adapter.
        ListAdapter dividendDataAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(DividendAdapter.INSTANCE, false)));
        if ((Object) dividendDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (instrument.getDividendData() == null) {
            writer.nullValue();
        } else {
            dividendDataAdapter.toJson(writer, customScalarAdapters, instrument.getDividendData());
        }
        writer.name("companyData");
        // companyData is written by IssuerInfoAdapter inside an ObjectAdapter, the same pairing
        // that fromJson reads with, so the two directions stay symmetric.
        ObjectAdapter companyDataAdapter = new ObjectAdapter<>(IssuerInfoAdapter.INSTANCE, false);
        if ((Object) companyDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (instrument.getCompanyData() == null) {
            writer.nullValue();
        } else {
            companyDataAdapter.toJson(writer, customScalarAdapters, instrument.getCompanyData());
        }
        writer.name("bondParams");
        // bondParams is written by CouponAdapter inside an ObjectAdapter, just as fromJson reads
        // it.
        ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(CouponAdapter.INSTANCE, false);
        if ((Object) bondParamsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (instrument.getBondParams() == null) {
            writer.nullValue();
        } else {
            bondParamsAdapter.toJson(writer, customScalarAdapters, instrument.getBondParams());
        }
        // forLongTrade and forShortTrade come last, matching their positions 28 and 29 in
        // FIELD_NAMES.
        writer.name("forLongTrade");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.getForLongTrade());
        writer.name("forShortTrade");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.getForShortTrade());
    }
}
