/*
 * Converts ProfileAccountImage to and from JSON objects with the keys isRemoteSource, style and
 * value, using one adapter per key that Moshi supplies when this adapter is built. fromJson reads
 * each matched value into a local and records in mask0 whether isRemoteSource was read. The mask
 * then picks between the plain constructor and a reflective one that takes the mask, which is
 * cached in constructorRef. toJson writes the three keys in a fixed order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ProfileAccountImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountImage>() {
    /**
     * selectName returns a name's position in this list (0, 1 or 2), and the branches in fromJson
     * are numbered to match, so reordering the list means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isRemoteSource",
        "style",
        "value",
    )

    private val isRemoteSourceAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isRemoteSource",
    )

    private val styleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "style",
    )

    private val valueAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value",
    )

    @Volatile
    private var constructorRef: Constructor<ProfileAccountImage>? = null

    public override fun fromJson(reader: JsonReader): ProfileAccountImage {
        var isRemoteSource: Boolean? = null
        var style: String? = null
        var value_: String? = null
        // All bits start set, and only bit 0 (isRemoteSource) is ever cleared. Example:
        // {"isRemoteSource":true,"value":"a"} gives -1 and 0xfffffffe = -2, while {"value":"a"}
        // leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isRemoteSource = isRemoteSourceAdapter.fromJson(reader)
                    // A cleared bit means the parameter was read, so its default value is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    style = styleAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit JSON null for value throws here, and an absent value key throws
                    // missingProperty when the object is built. A repeated key overwrites the
                    // earlier value.
                    value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when the isRemoteSource key was present. This holds even for JSON null, which
        // is then passed on as null rather than replaced by a default.
        if (mask0 == 0xfffffffe.toInt()) {
            return ProfileAccountImage(
                isRemoteSource = isRemoteSource,
                style = style,
                value = value_ ?: throw Util.missingProperty("value_", "value", reader),
            )
        } else {
            // The synthetic constructor applies default values for the parameters whose mask bit is set.
            val localConstructor: Constructor<ProfileAccountImage> = this.constructorRef
                ?: ProfileAccountImage::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                isRemoteSource,
                style,
                value_ ?: throw Util.missingProperty("value_", "value", reader),
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ProfileAccountImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isRemoteSource")
        isRemoteSourceAdapter.toJson(writer, value_.isRemoteSource)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 characters of prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProfileAccountImage").append(')')
    }
}
