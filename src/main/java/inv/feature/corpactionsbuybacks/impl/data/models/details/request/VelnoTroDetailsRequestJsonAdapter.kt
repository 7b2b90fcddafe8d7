package inv.feature.corpactionsbuybacks.impl.data.models.details.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class VelnoTroDetailsRequestJsonAdapter(moshi:Moshi) : JsonAdapter<VelnoTroDetailsRequest>() {
    override fun fromJson(reader:JsonReader): VelnoTroDetailsRequest {
        reader.beginObject()
        var rq:VelnoTroDetailsRq? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rq = this.rqAdapter.fromJson(reader)
                    if (rq == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (rq == null) {
            throw Util.missingProperty("", "", reader)
        }
        return VelnoTroDetailsRequest(rq)
    }
    override fun toJson(writer:JsonWriter, value_:VelnoTroDetailsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rq")
        this.rqAdapter.toJson(writer, value_.rq)
        writer.endObject()
    }
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(VelnoTroDetailsRequest)") }
    }
    private val options:JsonReader.Options = JsonReader.Options.of("rq")
    private val rqAdapter:JsonAdapter<VelnoTroDetailsRq> = moshi.adapter(VelnoTroDetailsRq::class.java, emptySet(), "")
}
