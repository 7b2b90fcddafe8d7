/*
 * Converts an instrument record from the static-data query to and from JSON through Apollo's
 * Adapter interface, using one shared, stateless instance. fromJson matches each incoming name
 * against fieldNames by position and stores the value in a local for that field. It builds the
 * Instrument when selectName returns an index outside 0–12. toJson writes the same thirteen names
 * in the same order. Scalars go through the built-in String and Boolean adapters. companyData goes
 * through IssuerInfoAdapter, and the two lists go through CouponAdapter and DividendAdapter. A
 * null is always written or read explicitly rather than passed to a nested adapter.
 */
package app.bond.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.bond.model.InstrumentStaticDataQuery.CompanyData;
import app.bond.model.InstrumentStaticDataQuery.CouponDatum;
import app.bond.model.InstrumentStaticDataQuery.DividendDatum;
import app.bond.model.InstrumentStaticDataQuery.Instrument;


import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SecurityInfoAdapter implements Adapter {
    public static final SecurityInfoAdapter instance = new SecurityInfoAdapter();

    /**
     * The position of each name is its case number in fromJson, so "classcode" is 0 and
     * "dividendData" is 12. Reordering or inserting a name without renumbering the switch would
     * put values into the wrong fields.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{
                    "classcode",
                    "ticker",
                    "name",
                    "typeName",
                    "mainTypeName",
                    "marketCode",
                    "currency",
                    "faceUnit",
                    "isActiveForTrade",
                    "isQualified",
                    "companyData",
                    "couponData",
                    "dividendData"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every field starts as null, so a key missing from the JSON reaches the Instrument as
        // null. If a key appears twice, its last value wins because each case simply overwrites
        // the local.
        String classcode = null;
        String ticker = null;
        String name = null;
        String typeName = null;
        String mainTypeName = null;
        String marketCode = null;
        String currency = null;
        String faceUnit = null;
        Boolean isActiveForTrade = null;
        Boolean isQualified = null;
        CompanyData companyData = null;
        List<CouponDatum> couponData = null;
        List<DividendDatum> dividendData = null;

        while (true) {
            // The loop has no exit other than the default case. That case returns once selectName
            // gives an index that is not one of the thirteen listed.
            switch (jsonReader.selectName(fieldNames)) {
                case 0:
                    classcode = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    ticker = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    name = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    typeName = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    mainTypeName = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    marketCode = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    currency = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 7:
                    faceUnit = Adapters.StringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 8:
                    isActiveForTrade = Adapters.BooleanAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 9:
                    isQualified = Adapters.BooleanAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 10:
                    // The ObjectAdapter wraps IssuerInfoAdapter so that the nested JSON object is
                    // opened and closed around its field-by-field reading. With false as its
                    // second argument, it reads straight from the stream.
                    Adapter<CompanyData> companyDataAdapter = new ObjectAdapter<>(IssuerInfoAdapter.instance, false);
                    if ((Object) companyDataAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }

                    // A JSON null is consumed with nextNull so the reader moves past the value.
                    // Otherwise the next selectName would be positioned on a value instead of a
                    // name.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        companyData = null;
                    } else {
                        companyData = companyDataAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                case 11:
                    Adapter<CouponDatum> couponDataAdapter = new ObjectAdapter<>(CouponAdapter.instance, false);

                    // The NullableAdapter sits on the elements, so each element may be null; for
                    // example, [{...}, null] gives a two-entry list whose second entry is null.
                    // The separate peek check below handles a null list as a whole.
                    ListAdapter<CouponDatum> couponDataListAdapter = new ListAdapter<>(new NullableAdapter<>(couponDataAdapter));
                    if ((Object) couponDataListAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }

                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        couponData = null;
                    } else {
                        couponData = couponDataListAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                case 12:
                    Adapter<DividendDatum> dividendDataAdapter = new ObjectAdapter<>(DividendAdapter.instance, false);

                    ListAdapter<DividendDatum> dividendDataListAdapter = new ListAdapter<>(new NullableAdapter<>(dividendDataAdapter));
                    if ((Object) dividendDataListAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }

                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        dividendData = null;
                    } else {
                        dividendData = dividendDataListAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                default:
                    // The Instrument receives whatever was read. Absent fields and explicit JSON
                    // nulls both arrive as null.
                    return new Instrument(classcode, ticker, name, typeName, mainTypeName, marketCode, currency, faceUnit, isActiveForTrade, isQualified, companyData, couponData, dividendData);
            }
        }
    }

    /**
     * Writes only names and values, never beginObject or endObject, so the caller must open and
     * close the enclosing object. The value must be an Instrument, or the cast throws
     * ClassCastException.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        Instrument securityInfo = (Instrument) value;

        // Names are written in fieldNames order, so output read back by fromJson lands on the same
        // cases.
        jsonWriter.name("classcode");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getClasscode());
        jsonWriter.name("ticker");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getTicker());
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getName());
        jsonWriter.name("typeName");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getTypeName());
        jsonWriter.name("mainTypeName");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getMainTypeName());
        jsonWriter.name("marketCode");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getMarketCode());
        jsonWriter.name("currency");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getCurrency());
        jsonWriter.name("faceUnit");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.getFaceUnit());
        jsonWriter.name("isActiveForTrade");
        Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.isActiveForTrade());
        jsonWriter.name("isQualified");
        Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, securityInfo.isQualified());

        jsonWriter.name("companyData");
        // This builds the same nested adapter as fromJson. A null companyData becomes an explicit
        // JSON null instead of being handed to IssuerInfoAdapter.
        Adapter<CompanyData> companyDataAdapter = new ObjectAdapter<>(IssuerInfoAdapter.instance, false);
        if ((Object) companyDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        CompanyData companyData = securityInfo.getCompanyData();
        if (companyData == null) {
            jsonWriter.nullValue();
        } else {
            companyDataAdapter.toJson(jsonWriter, customScalarAdapters, companyData);
        }

        jsonWriter.name("couponData");
        Adapter<CouponDatum> couponDataAdapter = new ObjectAdapter<>(CouponAdapter.instance, false);

        // List elements may be null, as when reading. Only a null list as a whole is written as a
        // single nullValue.
        ListAdapter<CouponDatum> couponDataListAdapter = new ListAdapter<>(new NullableAdapter<>(couponDataAdapter));
        if ((Object) couponDataListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<CouponDatum> coupons = securityInfo.getCouponData();
        if (coupons == null) {
            jsonWriter.nullValue();
        } else {
            couponDataListAdapter.toJson(jsonWriter, customScalarAdapters, coupons);
        }

        jsonWriter.name("dividendData");
        Adapter<DividendDatum> dividendDataAdapter = new ObjectAdapter<>(DividendAdapter.instance, false);

        // This mirrors the coupon list: a null dividends list becomes nullValue, and null entries
        // inside the list are passed through the NullableAdapter.
        ListAdapter<DividendDatum> dividendDataListAdapter = new ListAdapter<>(new NullableAdapter<>(dividendDataAdapter));
        if ((Object) dividendDataListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<DividendDatum> dividends = securityInfo.getDividendData();
        if (dividends == null) {
            jsonWriter.nullValue();
        } else {
            dividendDataListAdapter.toJson(jsonWriter, customScalarAdapters, dividends);
        }
    }
}
