/*
 * Converts SecurityResponse to and from JSON with Moshi. fromJson matches each key against a fixed
 * option table, reads the value with a per-type adapter and records in a bitmask whether the
 * defaultable params key was seen. If params was read, the normal constructor is called. Otherwise
 * a cached reflective constructor applies the Kotlin default. toJson writes all fourteen keys in
 * the same fixed order.
 */
package inv.feature.raldanex.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import java.lang.reflect.Constructor
import util.ListHashHelper

class SecurityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SecurityResponse>() {
    /**
     * The positions of the names here match the when branches 0 to 13 in fromJson.
     */
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    /**
     * This adapter is requested with the AddBaseUrl qualifier, so it can differ from the plain
     * String adapters.
     */
    private val logoUrlAdapter: JsonAdapter<String>

    /**
     * One shared adapter serves minPaymentDate, paymentField and totalSecuritiesQuantity.
     */
    private val objectAdapter: JsonAdapter<ParametrizedComponent>

    private val paramsAdapter: JsonAdapter<Map<String, String>>

    private val securityNameAdapter: JsonAdapter<String>

    /**
     * The constructor is looked up on first need. Volatile makes one thread's stored value visible
     * to others; two threads may both look it up, and either result works.
     */
    @Volatile
    private var constructorCache: Constructor<SecurityResponse>? = null

    init {
        this.options = JsonReader.Options.of(
            "corporateActionType", "couponId", "deepLink", "exDividendDate", "isin", "logoUrlSmall", "minPaymentDate", "params", "paymentField", "reference", "securityName", "state", "ticker", "totalSecuritiesQuantity")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "corporateActionType")
        this.logoUrlAdapter = moshi.adapter(String::class.java, setOf(AddBaseUrl()), "logoUrlSmall")
        this.objectAdapter = moshi.adapter(ParametrizedComponent::class.java, emptySet(), "minPaymentDate")
        this.paramsAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "params")
        this.securityNameAdapter = moshi.adapter(String::class.java, emptySet(), "securityName")
    }

    override fun fromJson(reader: JsonReader): SecurityResponse {
        var corporateActionType: String? = null
        var couponId: String? = null
        var deepLink: String? = null
        var exDividendDate: String? = null
        var isin: String? = null
        var logoUrlSmall: String? = null
        var minPaymentDate: ParametrizedComponent? = null
        var params: Map<String, String>? = null
        var paymentField: ParametrizedComponent? = null
        var reference: String? = null
        var securityName: String? = null
        var state: String? = null
        var ticker: String? = null
        var totalSecuritiesQuantity: ParametrizedComponent? = null
        // Every bit set means every defaultable parameter takes its default. Bit 7 (value 128)
        // stands for params, the eighth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys that are not in options are passed over, together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> corporateActionType = this.stringAdapter.fromJson(reader)
                1 -> couponId = this.stringAdapter.fromJson(reader)
                2 -> deepLink = this.stringAdapter.fromJson(reader)
                3 -> exDividendDate = this.stringAdapter.fromJson(reader)
                4 -> isin = this.stringAdapter.fromJson(reader)
                5 -> {
                    logoUrlSmall = this.logoUrlAdapter.fromJson(reader)
                    // An explicit JSON null fails here; a key that never appears is reported after
                    // the loop instead.
                    if (logoUrlSmall == null)
                        throw Util.unexpectedNull("logoUrlSmall", "logoUrlSmall", reader)
                }
                6 -> minPaymentDate = this.objectAdapter.fromJson(reader)
                7 -> {
                    params = this.paramsAdapter.fromJson(reader)
                    // A params key present with a null value is an error, even though an absent
                    // key would take the default.
                    if (params == null)
                        throw Util.unexpectedNull("params", "params", reader)
                    // Clearing bit 7 marks params as given: -1 becomes -129, that is 0xFFFFFF7F.
                    mask0 = mask0 and 128.inv()
                }
                8 -> paymentField = this.objectAdapter.fromJson(reader)
                9 -> reference = this.stringAdapter.fromJson(reader)
                10 -> {
                    securityName = this.securityNameAdapter.fromJson(reader)
                    if (securityName == null)
                        throw Util.unexpectedNull("securityName", "securityName", reader)
                }
                11 -> state = this.stringAdapter.fromJson(reader)
                12 -> ticker = this.stringAdapter.fromJson(reader)
                13 -> totalSecuritiesQuantity = this.objectAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -129 means params was read, so all arguments are known and the plain constructor can be
        // called.
        if (mask0 == -129) {
            if (logoUrlSmall == null)
                throw Util.missingProperty("logoUrlSmall", "logoUrlSmall", reader)
            if (securityName == null)
                throw Util.missingProperty("securityName", "securityName", reader)
            return SecurityResponse(corporateActionType, couponId, deepLink, exDividendDate, isin, logoUrlSmall, minPaymentDate, params!!, paymentField, reference, securityName, state, ticker, totalSecuritiesQuantity)
        } else {
            var constructorRef = this.constructorCache
            if (constructorRef == null) {
                // Kotlin's default-arguments constructor takes the 14 fields, then an int mask
                // (Integer.TYPE), then a marker parameter.
                constructorRef = SecurityResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ParametrizedComponent::class.java, Map::class.java, ParametrizedComponent::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ParametrizedComponent::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = constructorRef
            }
            // 16 slots: 14 field values, the mask and the marker.
            val arrayOfNulls = arrayOfNulls<Any>(16)
            arrayOfNulls[0] = corporateActionType
            arrayOfNulls[1] = couponId
            arrayOfNulls[2] = deepLink
            arrayOfNulls[3] = exDividendDate
            arrayOfNulls[4] = isin
            arrayOfNulls[5] = logoUrlSmall ?: throw Util.missingProperty("logoUrlSmall", "logoUrlSmall", reader)
            arrayOfNulls[6] = minPaymentDate
            // Here params is null, and the mask's bit 7 tells the constructor to use emptyMap()
            // instead.
            arrayOfNulls[7] = params
            arrayOfNulls[8] = paymentField
            arrayOfNulls[9] = reference
            arrayOfNulls[10] = securityName ?: throw Util.missingProperty("securityName", "securityName", reader)
            arrayOfNulls[11] = state
            arrayOfNulls[12] = ticker
            arrayOfNulls[13] = totalSecuritiesQuantity
            // Still -1, so every defaultable parameter falls back to its default; here that is
            // only params.
            arrayOfNulls[14] = Integer.valueOf(mask0)
            arrayOfNulls[15] = null
            // Reflection errors from newInstance are not caught here and pass to the caller.
            val newInstance = constructorRef.newInstance(*arrayOfNulls)
            return newInstance!!
        }
    }

    override fun toJson(writer: JsonWriter, value_: SecurityResponse?) {
        // A null root value is refused; callers that need null must wrap the adapter with
        // nullSafe().
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("corporateActionType")
        this.stringAdapter.toJson(writer, value_.corporateActionType)
        writer.name("couponId")
        this.stringAdapter.toJson(writer, value_.couponId)
        writer.name("deepLink")
        this.stringAdapter.toJson(writer, value_.deepLink)
        writer.name("exDividendDate")
        this.stringAdapter.toJson(writer, value_.exDividendDate)
        writer.name("isin")
        this.stringAdapter.toJson(writer, value_.isin)
        writer.name("logoUrlSmall")
        this.logoUrlAdapter.toJson(writer, value_.logoUrlSmall)
        writer.name("minPaymentDate")
        this.objectAdapter.toJson(writer, value_.minPaymentDate)
        writer.name("params")
        // params is never null on the model, so this key is always written with a map value.
        this.paramsAdapter.toJson(writer, value_.params)
        writer.name("paymentField")
        this.objectAdapter.toJson(writer, value_.paymentField)
        writer.name("reference")
        this.stringAdapter.toJson(writer, value_.reference)
        writer.name("securityName")
        this.securityNameAdapter.toJson(writer, value_.securityName)
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("ticker")
        this.stringAdapter.toJson(writer, value_.ticker)
        writer.name("totalSecuritiesQuantity")
        this.objectAdapter.toJson(writer, value_.totalSecuritiesQuantity)
        writer.endObject()
    }

    override fun toString(): String {
        // Gives a readable adapter name, for example in debug output.
        return ListHashHelper.buildString(38, "GeneratedJsonAdapter(SecurityResponse)")
    }
}
