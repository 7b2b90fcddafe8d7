/*
 * Converts one subscription entry, an AllSubsInstrumentsListQuery.InstrumentSubsProp, to and from
 * Apollo JSON. fromJson gathers up to four fields in whatever order they arrive and builds the
 * object once selectName returns an index outside 0 to 3. The price and change type go through
 * their own scalar and enum adapters, with null handled here, while the two strings go through
 * Apollo's nullable string adapter, which handles null itself. SubscriptionPropsAdapter uses
 * INSTANCE for each element of its list.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.AllSubsInstrumentsListQuery;
import inv.network.apollo.type.ChangeType;
import inv.network.apollo.type.adapter.ChangeType_ResponseAdapter;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class SubscriptionChangeAdapter implements Adapter {
    public static final SubscriptionChangeAdapter INSTANCE = new SubscriptionChangeAdapter();
    /**
     * Order matters: selectName returns the position in this list, so 0 is the price, 1
     * updateTime, 2 instrumentIdString and 3 changeType, and the branches of fromJson depend on
     * exactly this order.
     */
    public static final List<String> FIELDS = CollectionsKt.listOf("priceBigDecimal", "updateTime", "instrumentIdString", "changeType");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        // Each field starts as null and keeps that value unless its name appears; a repeated name
        // overwrites the earlier value.
        BigDecimal bigDecimal = null;
        String str = null;
        String str2 = null;
        Object obj = null;
        while (true) {
            int index = jsonReader.selectName(FIELDS);
            // obj2 holds the NULL token kind, used only for comparison with peek; it is not a
            // parsed value.
            Object obj2 = JsonReader.Token.NULL;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            // Exit point: any index other than 0 to 3 builds the result from the
                            // values gathered so far. For example, input with updateTime then
                            // priceBigDecimal takes index 1, then index 0, and the object comes
                            // out with instrumentIdString and changeType still null.
                            return new AllSubsInstrumentsListQuery.InstrumentSubsProp(bigDecimal, str, str2, (ChangeType) obj);
                        } else {
                            Adapter jsonAdapter = ChangeType_ResponseAdapter.INSTANCE;
                            Adapter targetType = Adapters.StringAdapter;
                            // Wrapping an NullableAdapter adapter again throws IllegalStateException.
                            if (!(jsonAdapter instanceof NullableAdapter)) {
                                // A JSON null is consumed here so the enum adapter is never asked
                                // to read it.
                                if (jsonReader.peek() == obj2) {
                                    jsonReader.nextNull();
                                    obj = null;
                                } else {
                                    obj = jsonAdapter.fromJson(jsonReader, currentAdapterValue);
                                }
                            } else {
                                throw new IllegalStateException("The adapter is already nullable".toString());
                            }
                        }
                    } else {
                        // Unlike the price and change type, the string fields need no null check
                        // here, because NullableStringAdapter reads either a string or a null
                        // itself.
                        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
                        str2 = nullableAdapter.fromJson(jsonReader, currentAdapterValue);
                    }
                } else {
                    NullableAdapter<String> nullableAdapter2 = Adapters.NullableStringAdapter;
                    str = nullableAdapter2.fromJson(jsonReader, currentAdapterValue);
                }
            } else {
                // Index 0, the price: BigDecimalAdapter reads the custom scalar, and a null is
                // consumed beforehand, as for the change type.
                Adapter jsonAdapter2 = BigDecimalAdapter.INSTANCE;
                Adapter targetType = Adapters.StringAdapter;
                if (!(jsonAdapter2 instanceof NullableAdapter)) {
                    if (jsonReader.peek() == obj2) {
                        jsonReader.nextNull();
                        bigDecimal = null;
                    } else {
                        bigDecimal = (BigDecimal) jsonAdapter2.fromJson(jsonReader, currentAdapterValue);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        AllSubsInstrumentsListQuery.InstrumentSubsProp instrumentSubsProp = (AllSubsInstrumentsListQuery.InstrumentSubsProp) obj;
        // Names are written in FIELDS order, and each value is written even when null, so the
        // output object always has all four keys.
        jsonWriter.name("priceBigDecimal");
        Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
        Adapter targetType = Adapters.StringAdapter;
        if (!(jsonAdapter instanceof NullableAdapter)) {
            BigDecimal obj2 = instrumentSubsProp.getPriceBigDecimal();
            if (obj2 == null) {
                jsonWriter.nullValue();
            } else {
                jsonAdapter.toJson(jsonWriter, currentAdapterValue, obj2);
            }
            jsonWriter.name("updateTime");
            NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
            // updateTime and instrumentIdString go to the NullableAdapter<String> adapter as they are, null or
            // not.
            nullableAdapter.toJson(jsonWriter, currentAdapterValue, instrumentSubsProp.getUpdateTime());
            jsonWriter.name("instrumentIdString");
            nullableAdapter.toJson(jsonWriter, currentAdapterValue, instrumentSubsProp.getInstrumentIdString());
            jsonWriter.name("changeType");
            Adapter jsonAdapter2 = ChangeType_ResponseAdapter.INSTANCE;
            if (!(jsonAdapter2 instanceof NullableAdapter)) {
                ChangeType obj3 = instrumentSubsProp.getChangeType();
                if (obj3 == null) {
                    jsonWriter.nullValue();
                } else {
                    jsonAdapter2.toJson(jsonWriter, currentAdapterValue, obj3);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
