package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2
import util.ListHashHelper

/**
 * Reads the single "text" field. A missing or null text throws.
 */
public class InstrumentNotificationSection_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentNotificationSection.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "text")

    public override fun fromJson(reader: JsonReader): InstrumentNotificationSection.Data {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw c_2.n("text", "text",
                        reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstrumentNotificationSection.Data(
            text = text ?: throw c_2.h("text", "text", reader)
        )
    }

    /**
     * Passing null throws. Wrap with nullSafe() when the value may be absent.
     */
    public override fun toJson(writer: l_2, value_: InstrumentNotificationSection.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("text")
        stringAdapter.toJson(writer, value_.text)
        writer.r()
    }

    public override fun toString(): String = ListHashHelper
            .withCapacity(56, "GeneratedJsonAdapter(InstrumentNotificationSection.Data)")
}
