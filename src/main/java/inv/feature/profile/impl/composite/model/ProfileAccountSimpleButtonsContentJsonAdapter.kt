package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

/**
 * Reads and writes one required list under simpleButtons. Any other name is skipped.
 */
public class ProfileAccountSimpleButtonsContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountSimpleButtonsContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "simpleButtons",
    )

    private val fieldsAdapter: JsonAdapter<List<ProfileActionButton>> = moshi.adapter(
        n_2.d(MutableList::class.java, ProfileActionButton::class.java),
        emptySet(),
        "fields",
    )

    public override fun fromJson(reader: JsonReader): ProfileAccountSimpleButtonsContent {
        var fields: List<ProfileActionButton>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted. A null value throws at once.
                    fields = fieldsAdapter.fromJson(reader) ?: throw c_2.n("fields", "simpleButtons", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested parts included, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing simpleButtons is reported only after the object is fully consumed.
        return ProfileAccountSimpleButtonsContent(
            fields = fields ?: throw c_2.h("fields", "simpleButtons", reader),
        )
    }

    public override fun toJson(writer: l_2, value_: ProfileAccountSimpleButtonsContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("simpleButtons")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.r()
    }

    /**
     * 56 is 21 plus 34 for the class name plus 1.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleButtonsContent").append(')')
    }
}
