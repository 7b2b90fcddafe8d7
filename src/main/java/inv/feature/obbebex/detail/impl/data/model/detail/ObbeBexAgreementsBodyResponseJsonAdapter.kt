/*
 * Moshi adapter for ObbeBexAgreementsBodyResponse that keeps the Kotlin default values for absent
 * keys. fromJson records in a bit mask which properties appeared. If both did, it calls the
 * primary constructor directly. Otherwise it calls the defaults constructor, looked up once by
 * reflection and cached, and passes the mask so that the absent properties get their defaults.
 * toJson writes both fields.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ObbeBexAgreementsBodyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ObbeBexAgreementsBodyResponse>() {
    private val options = JsonReader.Options.of(
        "agreements",
        "surveyStatusOk",
    )

    private val listOfObbeBexAgreementResponseAdapter =
        moshi.adapter<List<ObbeBexAgreementResponse>>(
            newParameterizedType(List::class.java, ObbeBexAgreementResponse::class.java),
            emptySet(), "agreements"
        )
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "surveyStatusOk")

    /**
     * Volatile, so a constructor resolved on one thread is visible to others. A race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ObbeBexAgreementsBodyResponse>? = null

    override fun fromJson(reader: JsonReader): ObbeBexAgreementsBodyResponse {
        // This false is only a placeholder: when the key is absent, the set mask bit makes the
        // constructor use the declared default.
        var surveyStatusOk = false
        reader.beginObject()
        var agreements: List<ObbeBexAgreementResponse>? = null
        // Set bits of mask0 mark properties missing from the JSON; the default constructor fills them in.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    agreements = listOfObbeBexAgreementResponseAdapter.fromJson(reader)
                    if (agreements == null) {
                        throw unexpectedNull("agreements", "agreements", reader)
                    }
                    // Bit 0 (value 1) tracks agreements; clearing it marks the property as
                    // present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    surveyStatusOk = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("surveyStatusOk", "surveyStatusOk", reader)
                    // Bit 1 (value 2) tracks surveyStatusOk.
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, which means both keys were present and no defaults
        // are needed. For example, if only agreements is present, mask0 stays at -2 and the
        // reflective path is taken.
        if (mask0 == -4) {
            // The !! holds because the mask proves index 0 was read, and a null there has already
            // thrown.
            return ObbeBexAgreementsBodyResponse(
                agreements = agreements!!,
                surveyStatusOk = surveyStatusOk
            )
        }
        // The defaults constructor takes the properties, then the mask int, then a marker
        // parameter; the lookup lists the parameter types in exactly that order.
        val localConstructor = this.constructorRef
            ?: ObbeBexAgreementsBodyResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType as Class<*>,
                Int::class.javaPrimitiveType as Class<*>,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot. A null agreements passed here is replaced by
        // emptyList, because its mask bit is still set.
        return localConstructor.newInstance(agreements, surveyStatusOk, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexAgreementsBodyResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("agreements")
        listOfObbeBexAgreementResponseAdapter.toJson(writer, value_.agreements)
        writer.name("surveyStatusOk")
        booleanAdapter.toJson(writer, value_.surveyStatusOk)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ObbeBexAgreementsBodyResponse").append(')')
    }
}
