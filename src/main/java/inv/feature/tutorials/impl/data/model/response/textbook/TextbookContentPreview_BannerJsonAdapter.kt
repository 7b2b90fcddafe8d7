/*
 * Converts the Banner variant of TextbookContentPreview between JSON and objects through Moshi.
 * fromJson streams one JSON object and matches each key to its position in options. It keeps the
 * values in local nullable variables and builds a Banner only after the object has been fully
 * read. toJson writes all eight properties back under the same keys in the same order. The member
 * adapters are fetched from Moshi once, when the adapter is constructed, and reused on every call;
 * one String adapter serves four required fields.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TextbookContentPreview_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookContentPreview.Banner>() {
    /**
     * The index order here is the contract with the when branches in fromJson: selectName gives 0
     * for contentId through 7 for isClosable, so reordering or inserting a name shifts every
     * branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "header", "subheader", "mediaFileInfo", "backgroundColorLight", "backgroundColorDark", "deeplinkAndroid", "isClosable")

    private val contentIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "contentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

    /**
     * This is the same String type as stringAdapter but typed nullable, so a JSON null subheader
     * is kept rather than rejected.
     */
    private val subheaderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subheader")
 private val nullableListOfMediaFileInfoAdapter: JsonAdapter<List<MediaFileInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MediaFileInfo::class.java), emptySet(), "mediaFileInfo")

    /**
     * Boolean::class.java is Kotlin's primitive boolean type, which suits the required isClosable
     * flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isClosable")

    /**
     * Duplicate keys overwrite earlier values because each branch just reassigns its local.
     * Example: {"contentId":5,"header":"A","extra":1} skips extra and reads the two fields, then
     * fails after endObject because backgroundColorLight was never set.
     */
    override fun fromJson(reader: JsonReader): TextbookContentPreview.Banner? {
        var contentId: Int? = null
        var header_: String? = null
        var subheader: String? = null
        var mediaFileInfo: List<MediaFileInfo>? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var deeplinkAndroid: String? = null
        var isClosable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
// A key not in options gives -1. Both the name and its whole value, including any nested object or
// array, must be skipped, or the reader would be out of position for the next key.
reader.skipName()
reader.skipValue()
}
0 -> {
                    contentId = contentIdAdapter.fromJson(reader)
                    // Util.unexpectedNull builds the error for a non-null property read as null
                    if (contentId == null) {
                        throw Util.unexpectedNull("contentId", "contentId", reader)
                    }
}
1 -> {
                    header_ = stringAdapter.fromJson(reader)
                    if (header_ == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
}
// subheader and mediaFileInfo are optional, so a null or absent value leaves them null with no
// error.
2 -> subheader = subheaderAdapter.fromJson(reader)
3 -> mediaFileInfo = nullableListOfMediaFileInfoAdapter.fromJson(reader)
4 -> {
                    backgroundColorLight = stringAdapter.fromJson(reader)
                    if (backgroundColorLight == null) {
                        throw Util.unexpectedNull("backgroundColorLight", "backgroundColorLight", reader)
                    }
}
5 -> {
                    backgroundColorDark = stringAdapter.fromJson(reader)
                    if (backgroundColorDark == null) {
                        throw Util.unexpectedNull("backgroundColorDark", "backgroundColorDark", reader)
                    }
}
6 -> {
                    deeplinkAndroid = stringAdapter.fromJson(reader)
                    if (deeplinkAndroid == null) {
                        throw Util.unexpectedNull("deeplinkAndroid", "deeplinkAndroid", reader)
                    }
}
7 -> {
                    isClosable = booleanAdapter.fromJson(reader)
                    if (isClosable == null) {
                        throw Util.unexpectedNull("isClosable", "isClosable", reader)
                    }
}
}
        }
        // endObject runs before the required-field checks, so a missing property is reported only
        // once the whole object has been consumed.
        reader.endObject()
        // Util.missingProperty builds the error for a required property that was absent
        return TextbookContentPreview.Banner(
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            header = header_ ?: throw Util.missingProperty("header_", "header", reader),
            subheader = subheader,
            mediaFileInfo = mediaFileInfo,
            backgroundColorLight = backgroundColorLight ?: throw Util.missingProperty("backgroundColorLight", "backgroundColorLight", reader),
            backgroundColorDark = backgroundColorDark ?: throw Util.missingProperty("backgroundColorDark", "backgroundColorDark", reader),
            deeplinkAndroid = deeplinkAndroid ?: throw Util.missingProperty("deeplinkAndroid", "deeplinkAndroid", reader),
            isClosable = isClosable ?: throw Util.missingProperty("isClosable", "isClosable", reader)
        )
    }

    /**
     * Every key is written, including the nullable subheader and mediaFileInfo, whose values go to
     * their nullable adapters rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: TextbookContentPreview.Banner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // c() begins the object, u() writes a property name, r() ends the object
        writer.beginObject()
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("subheader")
        subheaderAdapter.toJson(writer, value_.subheader)
        writer.name("mediaFileInfo")
        nullableListOfMediaFileInfoAdapter.toJson(writer, value_.mediaFileInfo)
        writer.name("backgroundColorLight")
        stringAdapter.toJson(writer, value_.backgroundColorLight)
        writer.name("backgroundColorDark")
        stringAdapter.toJson(writer, value_.backgroundColorDark)
        writer.name("deeplinkAndroid")
        stringAdapter.toJson(writer, value_.deeplinkAndroid)
        writer.name("isClosable")
        booleanAdapter.toJson(writer, value_.isClosable)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 51 is the exact result length: 21 for GeneratedJsonAdapter(, 29 for
        // TextbookContentPreview.Banner and 1 for the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("TextbookContentPreview.Banner")
            append(')')
        }
    }
}
