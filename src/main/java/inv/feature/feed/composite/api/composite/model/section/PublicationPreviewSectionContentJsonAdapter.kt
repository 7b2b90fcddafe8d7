/*
 * Converts PublicationPreviewSectionContent to and from JSON with Moshi, using per-property
 * adapters that are resolved once at construction. fromJson reads keys in any order into local
 * variables, skips unknown keys and records in a bit mask which defaulted lists were present. It
 * then calls the primary constructor directly if all four lists were read; otherwise it calls a
 * reflective default-argument constructor that is looked up once and cached. toJson writes every
 * property back under its JSON name.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import inv.feature.feed.composite.api.composite.model.Audio
import inv.feature.feed.composite.api.composite.model.Favorite
import inv.feature.feed.composite.api.composite.model.Image
import inv.feature.feed.composite.api.composite.model.Label
import inv.feature.feed.composite.api.composite.model.Provider
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.Video
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to resolve the delegate adapters below and is not kept as a
 * field.
 */
class PublicationPreviewSectionContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicationPreviewSectionContent>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Reordering names means renumbering those branches and keeping
     * the list mask bits tied to constructor positions 6 to 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
            "id",
            "title",
            "label", "body",
            "publicationDate",
            "publicationLink",
            "audios",
            "images",
            "videos",
            "instruments", "reactionsToolbar",
            "favorite", "provider"))
    /**
     * Shared by id and publicationLink, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")!!
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")!!
    private val labelAdapter: JsonAdapter<Label> = moshi.adapter(Label::class.java, emptySet(), "label")!!
    private val bodyAdapter: JsonAdapter<Body> = moshi.adapter(Body::class.java, emptySet(), "body")!!
    private val publicationDateAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "publicationDate")!!
    private val audiosAdapter: JsonAdapter<List<Audio>> = moshi.adapter(
            newParameterizedType(List::class.java, Audio::class.java), emptySet(), "audios")!!
    private val imagesAdapter: JsonAdapter<List<Image>> = moshi.adapter(
            newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")!!
    private val videosAdapter: JsonAdapter<List<Video>> = moshi.adapter(
            newParameterizedType(List::class.java, Video::class.java), emptySet(), "videos")!!
    private val instrumentsAdapter: JsonAdapter<List<Instrument>> = moshi.adapter(
            newParameterizedType(List::class.java, Instrument::class.java), 
            emptySet(), 
            "instruments"
    )!!
    private val reactionsToolbarAdapter: JsonAdapter<ReactionsToolbar> = moshi.adapter(ReactionsToolbar::class.java, emptySet(), "reactionsToolbar")!!
    private val favoriteAdapter: JsonAdapter<Favorite> = moshi.adapter(Favorite::class.java, emptySet(), "favorite")!!
    private val providerAdapter: JsonAdapter<Provider> = moshi.adapter(Provider::class.java, emptySet(), "provider")!!
    /**
     * Holds the default-argument constructor after its first reflective lookup. Volatile makes a
     * value cached by one thread visible to others, and concurrent first calls can only repeat the
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<PublicationPreviewSectionContent>? = null
    /**
     * A required non-null property fails in two ways. An explicit JSON null throws unexpectedNull
     * as soon as it is read, while a missing key throws missingProperty only after the whole
     * object is consumed. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PublicationPreviewSectionContent {
        var id: String? = null
        var title: Text? = null
        var label: Label? = null
        var body: Body? = null
        var publicationDate: Text? = null
        var publicationLink: String? = null
        var audios: List<Audio>? = null
        var images: List<Image>? = null
        var videos: List<Video>? = null
        var instruments: List<Instrument>? = null
        var reactionsToolbar: ReactionsToolbar? = null
        var favorite: Favorite? = null
        var provider: Provider? = null
        // Starts with every bit set, and a set bit tells the default-argument constructor to use
        // the default at that position. Only bits 6 to 9 (audios, images, videos, instruments) are
        // ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = textAdapter.fromJson(reader)
                }
                2 -> {
                    label = labelAdapter.fromJson(reader)
                }
                3 -> {
                    body = bodyAdapter.fromJson(reader)
                }
                4 -> {
                    publicationDate = publicationDateAdapter.fromJson(reader) ?: throw unexpectedNull("publicationDate", "publicationDate", reader)
                }
                5 -> {
                    publicationLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("publicationLink", "publicationLink", reader)
                }
                6-> {
                    audios = audiosAdapter.fromJson(reader) ?: throw unexpectedNull("audios", "audios", reader)
                    // Clears bit 6 (0x40) to record that audios was supplied; images, videos and
                    // instruments below clear bits 7, 8 and 9 the same way.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    images = imagesAdapter.fromJson(reader) ?: throw unexpectedNull("images", "images", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    videos = videosAdapter.fromJson(reader) ?: throw unexpectedNull("videos", "videos", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    instruments = instrumentsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("instruments", "instruments", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    reactionsToolbar = reactionsToolbarAdapter.fromJson(reader) ?: throw unexpectedNull("reactionsToolbar", "reactionsToolbar", reader)
                }
                11 -> {
                    favorite = favoriteAdapter.fromJson(reader) ?: throw unexpectedNull("favorite", "favorite", reader)
                }
                12 -> {
                    provider = providerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values so that the loop can
                    // continue with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -961 means all four defaulted lists were read, so the primary constructor can be used
        return if (mask == -961) {
            // Clearing 0x40 + 0x80 + 0x100 + 0x200 = 0x3C0 (960) from -1 gives -961. The !! casts
            // hold because each list is assigned whenever its bit is cleared.
            PublicationPreviewSectionContent(
                    id = id ?: throw missingProperty("id", "id", reader),
                    title = title,
                    label = label,
                    body = body,
                    publicationDate = publicationDate ?: throw missingProperty("publicationDate", "publicationDate", reader),
                    publicationLink = publicationLink ?: throw missingProperty("publicationLink", "publicationLink", reader),
                audios = audios!!,
                images = images!!,
                videos = videos!!,
                instruments = instruments!!,
                reactionsToolbar = reactionsToolbar ?: throw missingProperty("reactionsToolbar", "reactionsToolbar", reader),
                favorite = favorite ?: throw missingProperty("favorite", "favorite", reader),
                provider = provider
            )
        } else {
            // Reached when at least one list key was missing. For example, audios and images
            // present without videos or instruments leaves mask = -1 & ~0x40 & ~0x80 = -193. Bits
            // 8 and 9 stay set, so emptyList() replaces the nulls passed for videos and
            // instruments. This signature is the primary constructor's parameters followed by an
            // Int mask and the marker type, so changing a property's type or order requires
            // changing this list.
            val localConstructor: Constructor<PublicationPreviewSectionContent> = this.constructorCache
                ?: PublicationPreviewSectionContent::class.java.getDeclaredConstructor(
            String::class.java,
            Text::class.java,
            Label::class.java,
            Body::class.java,
            Text::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            ReactionsToolbar::class.java,
            Favorite::class.java,
            Provider::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
                // Cached only after a successful lookup; getDeclaredConstructor throws if this
                // signature no longer matches the class.
                this.constructorCache = it
            }
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title,
                label,
                body,
                publicationDate ?: throw missingProperty("publicationDate", "publicationDate", reader),
                publicationLink ?: throw missingProperty("publicationLink", "publicationLink", reader),
                audios,
                images,
                videos,
                instruments,
                reactionsToolbar ?: throw missingProperty("reactionsToolbar", "reactionsToolbar", reader),
                favorite ?: throw missingProperty("favorite", "favorite", reader),
                provider,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null support must
     * wrap the adapter with nullSafe(). Every property name is written in constructor order,
     * including names whose values are null.
     */
    override fun toJson(writer: JsonWriter, value_: PublicationPreviewSectionContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        textAdapter.toJson(writer, value_.title)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("publicationDate")
        publicationDateAdapter.toJson(writer, value_.publicationDate)
        writer.name("publicationLink")
        stringAdapter.toJson(writer, value_.publicationLink)
        writer.name("audios")
        audiosAdapter.toJson(writer, value_.audios)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("videos")
        videosAdapter.toJson(writer, value_.videos)
        writer.name("instruments")
        instrumentsAdapter.toJson(writer, value_.instruments)
        writer.name("reactionsToolbar")
        reactionsToolbarAdapter.toJson(writer, value_.reactionsToolbar)
        writer.name("favorite")
        favoriteAdapter.toJson(writer, value_.favorite)
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    /**
     * The capacity 54 is exactly the length of the built string: 20 + 1 + 32 + 1 characters.
     */
    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PublicationPreviewSectionContent")
            append(')')
        }
    }
}
