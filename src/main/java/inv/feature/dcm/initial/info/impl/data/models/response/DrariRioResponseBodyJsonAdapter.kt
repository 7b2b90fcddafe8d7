/*
 * Reads and writes DrariRioResponseBody as a JSON object with a single bonds key. fromJson walks
 * the object once, matches each name against options and hands the array to bondsAdapter. It
 * rejects a null or absent list. toJson always emits the key. Neither adapter field changes after
 * construction.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrariRioResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrariRioResponseBody>() {
    /**
     * Index 0 from selectName stands for bonds; -1 means any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonds")
    /**
     * Resolved once per adapter with the full List<InitialTeldaNor> type, so each array element is
     * read by whatever adapter moshi supplies for InitialTeldaNor.
     */
    private val bondsAdapter: JsonAdapter<List<InitialTeldaNor>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                InitialTeldaNor::class.java
            ),
            emptySet(),
            "bonds"
        )

    override fun toString(): String = "GeneratedJsonAdapter(" + "DrariRioResponseBody" + ")"
    override fun fromJson(reader: JsonReader): DrariRioResponseBody {
        var bonds: List<InitialTeldaNor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bonds = bondsAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while an empty array passes and
                    // yields an empty list.
                    if (bonds == null) {
                        throw Util.unexpectedNull(
                            "bonds",
                            "bonds",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A missing key is only detected after the object closes; if bonds appears twice, the last
        // value wins.
        return DrariRioResponseBody(
            bonds = bonds ?: throw Util.missingProperty("bonds", "bonds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrariRioResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonds")
        bondsAdapter.toJson(writer, value_.bonds)
        writer.endObject()
    }
}
