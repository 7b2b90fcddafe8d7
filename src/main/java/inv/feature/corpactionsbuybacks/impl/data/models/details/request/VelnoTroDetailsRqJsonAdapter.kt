package inv.feature.corpactionsbuybacks.impl.data.models.details.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class VelnoTroDetailsRqJsonAdapter(moshi:Moshi) : JsonAdapter<VelnoTroDetailsRq>() {
    override fun fromJson(reader:JsonReader): VelnoTroDetailsRq {
        reader.beginObject()
        var rqUid:String? = null
        var rqTm:String? = null
        var id:Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rqUid = this.stringAdapter.fromJson(reader)
                    if (rqUid == null) {
                        throw Util.unexpectedNull("rqUid", "rqUid", reader)
                    }
                }
                1 -> {
                    rqTm = this.stringAdapter.fromJson(reader)
                    if (rqTm == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
                2 -> {
                    id = this.intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (rqUid == null) {
            throw Util.missingProperty("rqUid", "rqUid", reader)
        }
        if (rqTm == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (id == null) {
            throw Util.missingProperty("", "", reader)
        }
        return VelnoTroDetailsRq(rqUid, rqTm, id)
    }
    override fun toJson(writer:JsonWriter, value_:VelnoTroDetailsRq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rqUid")
        this.stringAdapter.toJson(writer, value_.rqUid)
        writer.name("rqTm")
        this.stringAdapter.toJson(writer, value_.rqTm)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(VelnoTroDetailsRq)") }
    }
    private val options:JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm", "id")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rqUid")
    private val intAdapter:JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "")
}
