/*
 * Maps VelnoTroRq to and from a JSON object with six keys. One String adapter serves rqUid, rqTm
 * and isin, and one int adapter serves size and page. fromJson reads each key into a nullable
 * local, ignores unknown keys, and builds the object only after the reader leaves the object, so
 * presence is checked at the end. For a non-null value, toJson writes all six keys in declaration
 * order.
 */
package inv.feature.velnotro.impl.data.models.common.request

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.collections.emptySet

class VelnoTroRqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroRq>() {

    /**
     * The index order here fixes the branch numbers 0 to 5 in fromJson; reordering these names
     * without the when branches would put values into the wrong fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("rqUid", "rqTm", "isin", "size", "page", "caTypes")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rqUid")

    /**
     * Backed by the primitive int type, so a JSON value that is fractional or outside the Int
     * range fails while reading instead of being truncated.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "size")

    /**
     * Built from List<String> as a parameterized type so that Moshi resolves its collection
     * adapter.
     */
    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "caTypes"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VelnoTroRq {
        var rqUid: String? = null
        var rqTm: String? = null
        var isin: String? = null
        var size: Int? = null
        var page: Int? = null
        var caTypes: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats in the input overwrites the earlier local, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rqUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rqUid", "rqUid", reader)
                1 -> rqTm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rqTm", "rqTm", reader)
                2 -> isin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isin", "isin", reader)
                3 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "size", "size", reader)
                4 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "page", "page", reader)
                5 -> caTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "caTypes", "caTypes", reader)
            }
        }
        reader.endObject()
        // Named arguments are evaluated top to bottom, so when several keys are absent the error
        // names the first one in this list; for example, missing rqUid and isin reports rqUid.
        return VelnoTroRq(
            rqUid = rqUid ?: throw Util.missingProperty("rqUid", "rqUid", reader),
            rqTm = rqTm ?: throw Util.missingProperty("rqTm", "rqTm", reader),
            isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            caTypes = caTypes ?: throw Util.missingProperty("caTypes", "caTypes", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VelnoTroRq?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rqUid")
        stringAdapter.toJson(writer, value.rqUid)
        writer.name("rqTm")
        stringAdapter.toJson(writer, value.rqTm)
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("caTypes")
        listOfStringAdapter.toJson(writer, value.caTypes)
        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(35, "GeneratedJsonAdapter(VelnoTroRq)")
}
