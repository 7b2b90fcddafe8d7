package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

class ProfileAccountCheckableContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountCheckableContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("checkableFields")

    /**
     * The list adapter is built for ProfileAccountCheckableField elements.
     */
    private val fieldsAdapter: JsonAdapter<List<ProfileAccountCheckableField>> =
        moshi.adapter(
            n_2.d(
                List::class.java,
                ProfileAccountCheckableField::class.java
            ),
            emptySet(),
            "fields"
        )

    override fun fromJson(reader: JsonReader): ProfileAccountCheckableContent? {
        var fields: List<ProfileAccountCheckableField>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list fails; an empty array is accepted and gives an empty list.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw c_2.n("fields", "checkableFields", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing checkableFields key fails here rather than defaulting to an empty list.
        return ProfileAccountCheckableContent(
            fields = fields ?: throw c_2.h("fields", "checkableFields", reader),
        )
    }

    override fun toJson(
        writer: l_2,
        value: ProfileAccountCheckableContent?
    ) {

        // Null values are refused; wrap the adapter to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.u("checkableFields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.r()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountCheckableContent)"
}
