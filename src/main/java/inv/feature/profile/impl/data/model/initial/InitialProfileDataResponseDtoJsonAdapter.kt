/*
 * Reads and writes InitialProfileDataResponseDto by hand with Moshi's streaming reader and writer.
 * The constructor gets one delegate adapter per property from the given Moshi instance. fromJson
 * matches each key against options, hands the value to the matching delegate and keeps the result
 * in a local until the object closes. The keys pages and initialScreen must be present and
 * non-null, errorTexts may be absent or null, and any other key is skipped. toJson writes the
 * three keys in a fixed order.
 */
package inv.feature.profile.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.library.composite.model.CompositeResponse
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class InitialProfileDataResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InitialProfileDataResponseDto>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the branch
     * numbers in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("pages", "errorTexts", "initialScreen")

    val accountItemsAdapter: JsonAdapter<List<ProfileAccountItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProfileAccountItemDto::class.java), emptySet(), "accountItems")

    val errorTextsAdapter: JsonAdapter<List<ProfileInitialErrorTextDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProfileInitialErrorTextDto::class.java), emptySet(), "errorTexts")

    val initialScreenAdapter: JsonAdapter<CompositeResponse> =
        moshi.adapter(CompositeResponse::class.java, emptySet(), "initialScreen")

    override fun fromJson(reader: JsonReader): InitialProfileDataResponseDto {
        reader.beginObject()
        // Each local stays null until its key is read, so null afterwards means the key never
        // appeared; if a key repeats, the last value wins.
        var list: List<ProfileAccountItemDto>? = null
        var compositeResponse: CompositeResponse? = null
        var list2: List<ProfileInitialErrorTextDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for pages fails at once, naming the Kotlin property
                // accountItems and the JSON key pages.
                0 -> list = accountItemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountItems", "pages", reader)
                // No null check here, so a JSON null or a missing errorTexts key both end up as a
                // null list.
                1 -> list2 = errorTextsAdapter.fromJson(reader)
                2 -> compositeResponse = initialScreenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("initialScreen", "initialScreen", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so an object lacking initialScreen is
        // read to its end and then fails with missingProperty.
        return InitialProfileDataResponseDto(
            accountItems = list ?: throw Util.missingProperty("accountItems", "pages", reader),
            errorTexts = list2,
            initialScreen = compositeResponse ?: throw Util.missingProperty("initialScreen", "initialScreen", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: InitialProfileDataResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pages")
        accountItemsAdapter.toJson(writer, value_.accountItems)
        writer.name("errorTexts")
        // errorTexts is always named here; whether a null value is actually emitted depends on the
        // writer's serializeNulls setting.
        errorTextsAdapter.toJson(writer, value_.errorTexts)
        writer.name("initialScreen")
        initialScreenAdapter.toJson(writer, value_.initialScreen)
        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(51, "GeneratedJsonAdapter(InitialProfileDataResponseDto)")
}
