/*
 * Converts ArticleButton to and from a three-key JSON object, using one string adapter for every
 * field. fromJson collects values into nullable locals and skips unknown keys. After the closing
 * brace it requires all three values. toJson writes them back in the same key order.
 */
package inv.feature.tutorials.article.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

// <generated>
internal class ArticleButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleButton>() {
    /**
     * Indices 0, 1 and 2 from selectName select the actionType, buttonName and link branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actionType", "buttonName", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	"actionType")

    /**
     * Example: {"actionType":"open","link":"x"} fills two locals, then throws a missing-property
     * error for buttonName. A JSON null for any key throws as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): ArticleButton {
        var actionType: String? = null
        var buttonName: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> 
                    actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType",
	"actionType", reader)
                1 -> 
                    buttonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonName",
	"buttonName", reader)
                2 -> 
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
	reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so when several keys are absent the earliest of
        // actionType, buttonName, link is reported.
        return ArticleButton(actionType=actionType ?: throw Util.missingProperty("actionType", "actionType"
	, reader), buttonName=buttonName ?: throw Util.missingProperty("buttonName", "buttonName",
	reader), link=link ?: throw Util.missingProperty("link", "link", reader))
    }

    /**
     * A null button is rejected; callers that need null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ArticleButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionType")
        stringAdapter.toJson(writer, value.actionType)
        writer.name("buttonName")
        stringAdapter.toJson(writer, value.buttonName)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(35,
	"GeneratedJsonAdapter(ArticleButton)")
}
// </generated>
