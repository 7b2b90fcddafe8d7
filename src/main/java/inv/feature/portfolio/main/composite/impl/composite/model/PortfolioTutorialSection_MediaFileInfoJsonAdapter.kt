/*
 * Converts MediaFileInfo to and from a JSON object with four required string fields. Reading
 * matches each key against a fixed option list, stores the value in a local, and rejects an
 * explicit null at once. A required key that never appeared is rejected only after the object
 * closes. Writing emits the same four names in a fixed order, all through the one shared string
 * adapter.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PortfolioTutorialSection_MediaFileInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioTutorialSection.MediaFileInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the when branches in fromJson (fileType 0 through theme 3).
     */
    val options: JsonReader.Options = JsonReader.Options.of("fileType", "target", "link", "theme")
    /**
     * One String adapter handles all four fields, since every field is a non-null String.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileType")

    public override fun toString(): String = ListHashHelper.buildString(60, "GeneratedJsonAdapter(PortfolioTutorialSection.MediaFileInfo)")

    public override fun fromJson(reader: JsonReader): PortfolioTutorialSection.MediaFileInfo {
        var fileType: String? = null
        var target: String? = null
        var link: String? = null
        var theme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileType = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, naming the field and the reader's current
                    // path; if a key repeats, the last value wins.
                    if (fileType == null) {
                        throw Util.unexpectedNull("fileType", "fileType", reader)
                    }
                }
                1 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                2 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                3 -> {
                    theme = stringAdapter.fromJson(reader)
                    if (theme == null) {
                        throw Util.unexpectedNull("theme", "theme", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that was absent leaves its local null, so these checks run after endObject, once
        // every key has been seen.
        if (fileType == null) {
            throw Util.missingProperty("fileType", "fileType", reader)
        }
        if (target == null) {
            throw Util.missingProperty("target", "target", reader)
        }
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        if (theme == null) {
            throw Util.missingProperty("theme", "theme", reader)
        }
        return PortfolioTutorialSection.MediaFileInfo(
            fileType = fileType,
            target = target,
            link = link,
            theme = theme
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PortfolioTutorialSection.MediaFileInfo?) {
        // This adapter does not accept null itself; callers needing nullable values must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileType")
        stringAdapter.toJson(writer, value_.fileType)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("theme")
        stringAdapter.toJson(writer, value_.theme)
        writer.endObject()
    }
}
