/*
 * Reads and writes LastReviewSectionContent as a JSON object. fromJson gathers each key into a
 * nullable local, rejects explicit nulls for the six non-null fields, and records in a bit mask
 * whether the defaulted backgroundImageUrl was seen. When it was seen, the primary constructor is
 * called directly. Otherwise the Kotlin default-arguments constructor is looked up once by
 * reflection, cached, and called with the mask so the declared default fills the gap. toJson
 * writes every property in declaration order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import inv.feature.feed.composite.api.composite.model.Provider
import inv.feature.feed.composite.api.composite.model.Text
import java.lang.reflect.Constructor

class LastReviewSectionContentJsonAdapter(moshi: Moshi) : JsonAdapter<LastReviewSectionContent>() {

    /**
     * Positions here must match the when branches in fromJson, and index 4 must also match the bit
     * that maskFields tracks.
     */
    private val options = JsonReader.Options.of(
        "publicationId",
        "title",
        "label",
        "link",
        "backgroundImageUrl",
        "publicationDate",
        "provider"
    )
    /**
     * Shared by publicationId, link and backgroundImageUrl; the Text adapter below likewise covers
     * title, label and publicationDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "publicationId")
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")
    private val providerAdapter: JsonAdapter<Provider> = moshi.adapter(Provider::class.java, emptySet(), "provider")

    /**
     * Caches the reflective constructor lookup. Volatile makes a value stored by one thread
     * visible to others; if two threads race on first use, both simply look it up.
     */
    @Volatile
    private var constructorRef: Constructor<LastReviewSectionContent>? = null

    override fun fromJson(reader: JsonReader): LastReviewSectionContent {
        var publicationId: String? = null
        var title: Text? = null
        var label: Text? = null
        var link: String? = null
        var backgroundImageUrl: String? = null
        var publicationDate: Text? = null
        var provider: Provider? = null
        // Every bit starts set, meaning use the default. Bit 4 (value 16) stands for
        // backgroundImageUrl, the fifth constructor parameter and the only one with a default.
        var maskFields = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    publicationId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("publicationId", "publicationId", reader)
                }
                1 -> {
                    title = textAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                }
                2 -> {
                    label = textAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("link", "link", reader)
                }
                4 -> {
                    backgroundImageUrl = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)
                    // Clear the default-value bit: backgroundImageUrl was present
                    maskFields = maskFields and 16.inv()
                }
                5 -> {
                    publicationDate = textAdapter.fromJson(reader)
                        ?: throw unexpectedNull("publicationDate", "publicationDate", reader)
                }
                // provider is nullable, so an explicit null is kept, and an absent key also leaves
                // it null.
                6 -> provider = providerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and not 16 equals -17, so this branch runs exactly when backgroundImageUrl was read.
        // The non-null assertion below relies on that.
        if (maskFields == -17) {
            return LastReviewSectionContent(
                publicationId = publicationId
                    ?: throw missingProperty("publicationId", "publicationId", reader),
                title = title
                    ?: throw missingProperty("title", "title", reader),
                label = label
                    ?: throw missingProperty("label", "label", reader),
                link = link
                    ?: throw missingProperty("link", "link", reader),
                backgroundImageUrl = backgroundImageUrl!!,
                publicationDate = publicationDate
                    ?: throw missingProperty("publicationDate", "publicationDate", reader),
                provider = provider
            )
        } else {
            // A default value is needed, so go through the synthetic defaults constructor
            var localConstructor = this.constructorRef
            // Kotlin's extra constructor for default arguments takes the declared parameters
            // followed by an int mask and a marker parameter, so the lookup must list the seven
            // property types, then Integer.TYPE, then the marker class.
            if (localConstructor == null) {
                localConstructor = LastReviewSectionContent::class.java.getDeclaredConstructor(
                        String::class.java,
                        Text::class.java,
                        Text::class.java,
                        String::class.java,
                        String::class.java,
                        Text::class.java,
                        Provider::class.java,
                        Integer.TYPE,
                        DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // Required fields are still checked here before the call. backgroundImageUrl is passed
            // as null with its mask bit still set, so the constructor substitutes the declared
            // default, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                publicationId
                    ?: throw missingProperty("publicationId", "publicationId", reader),
                title
                    ?: throw missingProperty("title", "title", reader),
                label
                    ?: throw missingProperty("label", "label", reader),
                link
                    ?: throw missingProperty("link", "link", reader),
                backgroundImageUrl,
                publicationDate
                    ?: throw missingProperty("publicationDate", "publicationDate", reader),
                provider, maskFields, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LastReviewSectionContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicationId")
        stringAdapter.toJson(writer, value.publicationId)
        writer.name("title")
        textAdapter.toJson(writer, value.title)
        writer.name("label")
        textAdapter.toJson(writer, value.label)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("publicationDate")
        textAdapter.toJson(writer, value.publicationDate)
        writer.name("provider")
        providerAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    override fun toString() = buildString(46) { append("GeneratedJsonAdapter(LastReviewSectionContent)") }
}
