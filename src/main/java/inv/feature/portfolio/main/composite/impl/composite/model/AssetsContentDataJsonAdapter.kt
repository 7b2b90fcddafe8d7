/*
 * Converts AssetsContentData to and from JSON by streaming over the object's keys. The "groups"
 * array is handed to a list adapter that Moshi resolves from the element type, and "nameSpace" is
 * read as a string. Both values are collected first and the object is built only after the closing
 * brace. Unknown keys are skipped along with their values, and a key that repeats keeps its last
 * value.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class AssetsContentDataJsonAdapter(moshi: Moshi): JsonAdapter<AssetsContentData>() {
    public override fun fromJson(reader: JsonReader): AssetsContentData {
        var groups: List<AssetsButtonGroup>? = null
        var nameSpace: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty JSON array passes and yields an empty list. Only a JSON null for the
                // whole array fails here.
                0 -> groups = this.groupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups",
                    reader)
                1 -> nameSpace = this.nameSpaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameSpace",
                    "nameSpace", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported only here, after the full object has been read, so a
        // null-valued key fails earlier than an absent one.
        return AssetsContentData(groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
                nameSpace = nameSpace ?: throw Util.missingProperty("nameSpace", "nameSpace", reader))
    }

    public override fun toJson(writer: JsonWriter, value: AssetsContentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        this.groupsAdapter.toJson(writer, value.groups)
        writer.name("nameSpace")
        this.nameSpaceAdapter.toJson(writer, value.nameSpace)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(39, "GeneratedJsonAdapter(AssetsContentData)")

    private val options: JsonReader.Options = JsonReader.Options.of("groups", "nameSpace")

    /**
     * The parameterized List<AssetsButtonGroup> type lets Moshi pick the element adapter, so each
     * array entry is decoded as its own object.
     */
    private val groupsAdapter: JsonAdapter<List<AssetsButtonGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AssetsButtonGroup::class.java), emptySet<Annotation>(), "groups")

    private val nameSpaceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "nameSpace")
}
