/*
 * Reads and writes ArticleBody JSON. fromJson matches each key against options and parses its
 * value with a field adapter into a nullable local. After the closing brace it builds the body,
 * requiring header, both image links and body, and passing the four optional values through as
 * found, or null if absent. toJson writes all eight keys in options order, using adapters fetched
 * from Moshi once per instance.
 */
package inv.feature.tutorials.article.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.core.data.model.LessonContentItem
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

// <generated>
internal class ArticleBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleBody>() {
    /**
     * Indices 0 to 7 must match the when branches in fromJson; body is index 3 and feeds fullBody.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "imageLinkLight",
	"imageLinkDark", "body", "banner", "disclaimerOn", "disclaimer", "actions")

    /**
     * Shared by the three required string keys: header and both image links.
     */
    private val headerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	"header")

    /**
     * The list type is built with Types because a plain class object carries no element type for
     * Moshi to look up.
     */
    private val fullBodyAdapter: JsonAdapter<List<LessonContentItem>> =
	moshi.adapter(Types.newParameterizedType(List::class.java, LessonContentItem::class.java), emptySet(),
	"fullBody")

    private val bannerAdapter: JsonAdapter<ArticleBanner> = moshi.adapter(ArticleBanner::class.java,
	emptySet(), "banner")

    /**
     * javaObjectType selects the boxed Boolean, whose adapter returns null for a JSON null, so
     * disclaimerOn can be null.
     */
    private val disclaimerOnAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType
	, emptySet(), "disclaimerOn")

    private val disclaimerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
	emptySet(), "disclaimer")

    private val actionsAdapter: JsonAdapter<List<ArticleButton>?> =
	moshi.adapter(Types.newParameterizedType(List::class.java, ArticleButton::class.java), emptySet(),
	"actions")

    /**
     * A repeated key keeps its last value. Example:
     * {"header":"H","imageLinkLight":"a","imageLinkDark":"b","body":[]} yields an empty fullBody,
     * with banner, disclaimerOn, disclaimer and actions all null.
     */
    override fun fromJson(reader: JsonReader): ArticleBody {
        var header: String? = null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        var fullBody: List<LessonContentItem>? = null
        var banner: ArticleBanner? = null
        var disclaimerOn: Boolean? = null
        var disclaimer: String? = null
        var actions: List<ArticleButton>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> 
                    header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
	"header", reader)
                1 -> 
                    imageLinkLight = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
	"imageLinkLight", "imageLinkLight", reader)
                2 -> 
                    imageLinkDark = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
	"imageLinkDark", "imageLinkDark", reader)
                3 -> 
                    fullBody = fullBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullBody",
	"body", reader)
                // Optional keys keep whatever their adapter returns, so a JSON null just leaves
                // the value null.
                4 -> 
                    banner = bannerAdapter.fromJson(reader)
                5 -> 
                    disclaimerOn = disclaimerOnAdapter.fromJson(reader)
                6 -> 
                    disclaimer = disclaimerAdapter.fromJson(reader)
                7 -> 
                    actions = actionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested or not, are consumed and dropped, so
                    // the loop stays on key boundaries.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in the order header, imageLinkLight, imageLinkDark, body; the
        // first absent one throws.
        return ArticleBody(header=header ?: throw Util.missingProperty("header_", "header", reader),
	imageLinkLight=imageLinkLight ?: throw Util.missingProperty("imageLinkLight", "imageLinkLight",
	reader), imageLinkDark=imageLinkDark ?:
	throw Util.missingProperty("imageLinkDark", "imageLinkDark", reader), fullBody=fullBody ?:
	throw Util.missingProperty("fullBody", "body", reader), banner=banner,
	disclaimerOn=disclaimerOn, disclaimer=disclaimer, actions=actions)
    }

    /**
     * Writes all eight keys, handing each optional value to its adapter even when it is null; the
     * body itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value: ArticleBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("imageLinkLight")
        headerAdapter.toJson(writer, value.imageLinkLight)
        writer.name("imageLinkDark")
        headerAdapter.toJson(writer, value.imageLinkDark)
        writer.name("body")
        fullBodyAdapter.toJson(writer, value.fullBody)
        writer.name("banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.name("disclaimerOn")
        disclaimerOnAdapter.toJson(writer, value.disclaimerOn)
        writer.name("disclaimer")
        disclaimerAdapter.toJson(writer, value.disclaimer)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(33,
	"GeneratedJsonAdapter(ArticleBody)")
}
// </generated>
