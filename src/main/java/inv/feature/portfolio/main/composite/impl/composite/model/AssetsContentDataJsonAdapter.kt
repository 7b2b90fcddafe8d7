package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonUtil
import serialization.JsonWriter
import serialization.MoshiUtils
import util.ListHashHelper

class AssetsContentDataJsonAdapter(moshi: Moshi): JsonAdapter<AssetsContentData>() {
    public override fun fromJson(reader: JsonReader): AssetsContentData {
        var groups: List<AssetsButtonGroup>? = null
        var nameSpace: String? = null
        reader.b()
        while (reader.hasNext()) {
            // Branch numbers follow the order in options: 0 is "groups", 1 is "nameSpace".
            when (reader.A(this.options)) {
                // Each element goes through the list adapter built from moshi, so one malformed
                // group fails the whole object.
                0 -> groups = this.groupsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("groups", "groups",
                    reader)
                1 -> nameSpace = this.nameSpaceAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("nameSpace",
                    "nameSpace", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.C()
                    reader.j()
                }
            }
        }
        reader.d()
        // A missing key throws here, naming both the property and its JSON key.
        return AssetsContentData(groups = groups ?: throw JsonUtil.missingProperty("groups", "groups", reader),
                nameSpace = nameSpace ?: throw JsonUtil.missingProperty("nameSpace", "nameSpace", reader))
    }

    public override fun toJson(writer: JsonWriter, value: AssetsContentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so the output reads back through the same
        // branches.
        writer.c()
        writer.u("groups")
        this.groupsAdapter.toJson(writer, value.groups)
        writer.u("nameSpace")
        this.nameSpaceAdapter.toJson(writer, value.nameSpace)
        writer.r()
    }

    public override fun toString(): String = ListHashHelper.decode(39, "GeneratedJsonAdapter(AssetsContentData)")

    private val options: JsonReader.Options = JsonReader.Options.of("groups", "nameSpace")

    private val groupsAdapter: JsonAdapter<List<AssetsButtonGroup>> = moshi.adapter(MoshiUtils.parameterizedType(List::class.java,
            AssetsButtonGroup::class.java), emptySet<Annotation>(), "groups")

    private val nameSpaceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "nameSpace")
}
