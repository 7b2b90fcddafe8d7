/*
 * Converts between the JSON of a bond's fourteen coupon and redemption fields and an
 * InstrumentDetailQuery.BondParams2 object, in both directions. fromJson reads name/value pairs
 * from a reader already inside the object and sends each recognised name to a nullable per-type
 * adapter. It keeps the results in locals until no further name matches, then builds the object in
 * one constructor call. toJson emits the same names in the same order, so neither method opens or
 * closes the enclosing object and the caller must do that.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.instrument.data.impl.data.InstrumentDetailQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Keeps no mutable state: every value lives in fromJson's locals or comes from the object passed
 * to toJson, so the single INSTANCE can serve every caller.
 */
public final class CouponAdapter implements Adapter<InstrumentDetailQuery.BondParams2> {
    public static final CouponAdapter INSTANCE = new CouponAdapter();
    /**
     * Each name's position is the case number fromJson switches on, so inserting, removing or
     * reordering an entry shifts every later case and routes values into the wrong fields unless
     * the switch changes to match.
     */
    public static final List<String> COUPON_FIELD_NAMES = CollectionsKt.listOf(
            "accruedInt",
            "couponPercent",
            "couponValue",
            "couponPeriod",
            "nextCoupon",
            "offerDate",
            "maturityDate",
            "couponType",
            "couponTypeName",
            "tax",
            "daysToRedemption",
            "issueDate",
            "buybackDate",
            "bondStructuralParam"
    );

    @Override
    public InstrumentDetailQuery.BondParams2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every local starts as null, so a field absent from the JSON reaches the built object as
        // null instead of failing the parse; a name that appears twice keeps its later value.
        BigDecimal accruedInt = null;
        BigDecimal couponPercent = null;
        BigDecimal couponValue = null;
        Integer couponPeriod = null;
        Object nextCoupon = null;
        Object offerDate = null;
        Object maturityDate = null;
        String couponType = null;
        String couponTypeName = null;
        BigDecimal tax = null;
        Integer daysToRedemption = null;
        Object issueDate = null;
        Object buybackDate = null;
        String bondStructuralParam = null;

        while (true) {
            // selectName yields the index of the next name within COUPON_FIELD_NAMES; any result
            // outside 0..13 falls to default and ends the loop.
            switch (reader.selectName(COUPON_FIELD_NAMES)) {
                case 0:
                    // Wrapping BigDecimalAdapter in NullableAdapter turns a JSON null into a null
                    // BigDecimal instead of passing it to the non-null adapter; couponPercent,
                    // couponValue and tax use the same wrapper.
                    accruedInt = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    couponPercent = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    couponValue = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    couponPeriod = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    // Date-like fields go through NullableAnyAdapter and are held as Object, for
                    // example a String when the JSON value is quoted text, so consumers must check
                    // the runtime type before using them.
                    nextCoupon = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    offerDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    maturityDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    couponType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    couponTypeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    tax = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    daysToRedemption = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    issueDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    buybackDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    bondStructuralParam = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Returning here is the only way out of the loop, taken once the reader reports no
                // further matching name.
                default:
                    // Values are passed in COUPON_FIELD_NAMES order; since several share a type,
                    // such as the four BigDecimals, swapping two would still compile but mix up
                    // the fields.
                    return new InstrumentDetailQuery.BondParams2(
                            accruedInt,
                            couponPercent,
                            couponValue,
                            couponPeriod,
                            nextCoupon,
                            offerDate,
                            maturityDate,
                            couponType,
                            couponTypeName,
                            tax,
                            daysToRedemption,
                            issueDate,
                            buybackDate,
                            bondStructuralParam
                    );
            }
        }
    }

    /**
     * Writes all fourteen names whether or not their values are set, in COUPON_FIELD_NAMES order;
     * a null value goes through the same nullable adapter and comes out as JSON null, so the
     * output always has the same keys.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentDetailQuery.BondParams2 value) throws IOException {
        writer.name("accruedInt");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getAccruedInt());

        writer.name("couponPercent");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getCouponPercent());

        writer.name("couponValue");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getCouponValue());

        writer.name("couponPeriod");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getCouponPeriod());

        writer.name("nextCoupon");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getNextCoupon());

        writer.name("offerDate");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getOfferDate());

        writer.name("maturityDate");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getMaturityDate());

        writer.name("couponType");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCouponType());

        writer.name("couponTypeName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCouponTypeName());

        writer.name("tax");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getTax());

        writer.name("daysToRedemption");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getDaysToRedemption());

        writer.name("issueDate");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getIssueDate());

        writer.name("buybackDate");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getBuybackDate());

        writer.name("bondStructuralParam");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBondStructuralParam());
    }
}
