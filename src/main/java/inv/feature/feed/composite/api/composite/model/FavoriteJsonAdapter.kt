/*
 * Reads and writes Favorite as a JSON object. fromJson records in a bit mask which defaulted
 * fields appeared. When both icon URLs are present it calls the normal constructor; otherwise it
 * calls the Kotlin-generated defaults constructor through reflection, so missing URLs take their
 * empty-string defaults. That constructor is looked up once and cached. isFavorite is required in
 * both paths.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FavoriteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Favorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isFavorite", "favoriteIconUrl",
                                                 "nonFavoriteIconUrl")

    private val isFavoriteAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFavorite")

    private val favoriteIconUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "favoriteIconUrl")

    /**
     * Volatile, so a constructor found on one thread is visible to others. If two threads look it
     * up at once, each stores an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<Favorite>? = null

    override fun fromJson(reader: JsonReader): Favorite {
        // All bits start set, meaning "use the default". Bit 1 stands for favoriteIconUrl and bit
        // 2 for nonFavoriteIconUrl, matching their parameter positions.
        var mask0 = -1
        var isFavorite: Boolean? = null
        var favoriteIconUrl: String? = null
        var nonFavoriteIconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isFavorite = isFavoriteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
                    "isFavorite", reader)
                1 -> {
                    favoriteIconUrl = favoriteIconUrlAdapter.fromJson(reader)
                                      ?: throw Util.unexpectedNull("favoriteIconUrl", "favoriteIconUrl",
                            reader)
                    // Clears bit 1 (value 2) because favoriteIconUrl was supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nonFavoriteIconUrl = favoriteIconUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonFavoriteIconUrl",
                            "nonFavoriteIconUrl", reader)
                    // Clears bit 2 (value 4). An explicit null still throws rather than falling
                    // back to the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both icon URLs were read and the !! below
        // cannot fail.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            return Favorite(
                isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "isFavorite",
                    reader),
                favoriteIconUrl = favoriteIconUrl!!,
                nonFavoriteIconUrl = nonFavoriteIconUrl!!
            )
        }

        // Reflectively invoke the synthetic defaults constructor, which the compiler adds for data
        // classes with defaults
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Favorite> = this.constructorRef ?: Favorite::class.java.getDeclaredConstructor(
     Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
        // Example: if only favoriteIconUrl is present, the mask is 0xfffffffd. Bit 2 stays set, so
        // the constructor ignores the null passed for nonFavoriteIconUrl and uses "". The final
        // null fills the marker parameter.
        return localConstructor.newInstance(
            isFavorite ?: throw Util.missingProperty("isFavorite", "isFavorite", reader),
            favoriteIconUrl,
            nonFavoriteIconUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Favorite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isFavorite")
        isFavoriteAdapter.toJson(writer, value_.isFavorite)
        writer.name("favoriteIconUrl")
        favoriteIconUrlAdapter.toJson(writer, value_.favoriteIconUrl)
        writer.name("nonFavoriteIconUrl")
        favoriteIconUrlAdapter.toJson(writer, value_.nonFavoriteIconUrl)
        writer.endObject()
    }

    /**
     * The capacity 30 is the length of "GeneratedJsonAdapter(Favorite)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Favorite").append(')')
    }
}
