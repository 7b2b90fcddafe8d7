/*
 * Converts between JSON objects and ArticleBanner. fromJson reads keys one at a time and matches
 * each against options. It parses each value with the shared int, string or boolean adapter into a
 * nullable local, and builds the banner only after the closing brace. toJson writes the nine keys
 * back in the same order. The three adapters are fetched from Moshi once per instance and reused.
 */
package inv.feature.tutorials.article.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

// <generated>
internal class ArticleBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleBanner>() {
    /**
     * Key positions fix selectName's results, from contentId at 0 through isClosable at 8, and
     * these match the when branches in fromJson; moving a key here means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "header",
	"subheader", "backgroundColorLight", "backgroundColorDark", "imageLinkLight", "imageLinkDark",
	"deeplink", "isClosable")

    /**
     * The last argument names the property for Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
	"id")

    /**
     * One string adapter serves all seven string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	"header")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java
	, emptySet(), "isClosable")

    /**
     * A local that is still null after the loop means its key never appeared, and a repeated key
     * keeps its last value. Example: {"contentId":7,"header":"Hi"} sets those two locals, then
     * fails with a missing-property error for subheader, the first unset one checked.
     */
    override fun fromJson(reader: JsonReader): ArticleBanner {
        var contentId: Int? = null
        var header: String? = null
        var subheader: String? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        var deeplink: String? = null
        var isClosable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required key stops parsing with an exception; for this key
                // the error names property id and JSON key contentId.
                0 -> 
                    contentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contentId",
	reader)
                1 -> 
                    header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
	"header", reader)
                2 -> 
                    subheader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subheader",
	"subheader", reader)
                3 -> 
                    backgroundColorLight = stringAdapter.fromJson(reader) ?:
	throw Util.unexpectedNull("backgroundColorLight", "backgroundColorLight", reader)
                4 -> 
                    backgroundColorDark = stringAdapter.fromJson(reader) ?:
	throw Util.unexpectedNull("backgroundColorDark", "backgroundColorDark", reader)
                5 -> 
                    imageLinkLight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
	"imageLinkLight", "imageLinkLight", reader)
                6 -> 
                    imageLinkDark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
	"imageLinkDark", "imageLinkDark", reader)
                7 -> 
                    deeplink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplink",
	"deeplink", reader)
                8 -> 
                    isClosable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosable",
	"isClosable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together drop an unknown key and its whole value,
                    // nested or not, so the next read starts at a key.
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before any missing-property check runs.
        reader.endObject()
        // Checks run in constructor order from id to isClosable, and the first absent key throws.
        return ArticleBanner(id=contentId ?: throw Util.missingProperty("id", "contentId",
	reader), header=header ?: throw Util.missingProperty("header_", "header", reader),
	subheader=subheader ?: throw Util.missingProperty("subheader", "subheader", reader),
	backgroundColorLight=backgroundColorLight ?:
	throw Util.missingProperty("backgroundColorLight", "backgroundColorLight", reader),
	backgroundColorDark=backgroundColorDark ?:
	throw Util.missingProperty("backgroundColorDark", "backgroundColorDark", reader),
	imageLinkLight=imageLinkLight ?:
	throw Util.missingProperty("imageLinkLight", "imageLinkLight", reader), imageLinkDark=imageLinkDark
	?: throw Util.missingProperty("imageLinkDark", "imageLinkDark", reader), deeplink=deeplink ?:
	throw Util.missingProperty("deeplink", "deeplink", reader), isClosable=isClosable ?:
	throw Util.missingProperty("isClosable", "isClosable", reader))
    }

    /**
     * Writes all nine values, none nullable, in options order; a null banner is rejected, so
     * nullable use needs a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ArticleBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        intAdapter.toJson(writer, value.id)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("subheader")
        stringAdapter.toJson(writer, value.subheader)
        writer.name("backgroundColorLight")
        stringAdapter.toJson(writer, value.backgroundColorLight)
        writer.name("backgroundColorDark")
        stringAdapter.toJson(writer, value.backgroundColorDark)
        writer.name("imageLinkLight")
        stringAdapter.toJson(writer, value.imageLinkLight)
        writer.name("imageLinkDark")
        stringAdapter.toJson(writer, value.imageLinkDark)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.name("isClosable")
        booleanAdapter.toJson(writer, value.isClosable)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(ArticleBanner)")
}
// </generated>
