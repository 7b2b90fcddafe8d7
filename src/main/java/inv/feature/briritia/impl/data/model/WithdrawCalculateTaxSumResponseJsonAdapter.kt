/*
 * Reads and writes WithdrawCalculateTaxSumResponse, whose single field sumTaxRub is nullable and
 * has a default. fromJson records in a bit mask whether the key appeared. If it did, fromJson
 * calls the public constructor. If it did not, fromJson calls the Kotlin defaults constructor,
 * which it finds by reflection and caches in constructorRef. toJson always writes the key and
 * passes a null value through to the qualified BigDecimal adapter.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.parser.adapter.DoubleConversion
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class WithdrawCalculateTaxSumResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawCalculateTaxSumResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sumTaxRub")

    private val nullableSumTaxRubAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, setOf(
            DoubleConversion()
        ), "sumTaxRub"
    )

    /**
     * The constructor is looked up lazily on first need. Volatile lets other threads see the
     * cached value, and two threads that race only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawCalculateTaxSumResponse>? = null

    override fun toString(): String = ListHashHelper.buildString(53, "GeneratedJsonAdapter(WithdrawCalculateTaxSumResponse)")

    override fun fromJson(reader: JsonReader): WithdrawCalculateTaxSumResponse {
        reader.beginObject()
        var sumtaxrub: BigDecimal? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sumtaxrub = nullableSumTaxRubAdapter.fromJson(reader)
                    // Clearing bit 0 takes mask from -1 to -2. This happens even for an explicit
                    // null, so {"sumTaxRub":null} and {} both end with a null sumTaxRub, but
                    // through different constructors.
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // A set bit means the field was absent, so the defaults constructor fills it in
        if (mask != -2) {
            val localConstructor: Constructor<WithdrawCalculateTaxSumResponse> =
                constructorRef ?: WithdrawCalculateTaxSumResponse::class.java.getDeclaredConstructor(
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // With the key absent, mask is still -1, so bit 0 tells the defaults constructor to
            // use its default value. The trailing null fills the marker parameter.
            return localConstructor.newInstance(*arrayOf<Any?>(sumtaxrub, mask, null))
        }
        return WithdrawCalculateTaxSumResponse(sumtaxrub)
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawCalculateTaxSumResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sumTaxRub")
        nullableSumTaxRubAdapter.toJson(writer, value_.sumTaxRub)
        writer.endObject()
    }
}
