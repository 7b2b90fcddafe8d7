package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import pg.l_2
import json.c_2

class FavoriteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Favorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isFavorite", "favoriteIconUrl",
                                                 "nonFavoriteIconUrl")

    private val isFavoriteAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFavorite")

    private val favoriteIconUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "favoriteIconUrl")

    @Volatile
    private var constructorRef: Constructor<Favorite>? = null

    override fun fromJson(reader: JsonReader): Favorite {
        // mask0 starts with all bits set. Reading a key clears its bit: bit 1 for favoriteIconUrl,
        // bit 2 for nonFavoriteIconUrl. A bit left set tells the defaults constructor to use the
        // declared default.
        var mask0 = -1
        var isFavorite: Boolean? = null
        var favoriteIconUrl: String? = null
        var nonFavoriteIconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isFavorite = isFavoriteAdapter.fromJson(reader) ?: throw c_2.n("isFavorite",
                    "isFavorite", reader)
                1 -> {
                    favoriteIconUrl = favoriteIconUrlAdapter.fromJson(reader)
                                      ?: throw c_2.n("favoriteIconUrl", "favoriteIconUrl",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // nonFavoriteIconUrl is also a String and reuses the favoriteIconUrl adapter.
                    // An explicit null is rejected here rather than replaced by the default.
                    nonFavoriteIconUrl = favoriteIconUrlAdapter.fromJson(reader) ?: throw c_2.n("nonFavoriteIconUrl",
                            "nonFavoriteIconUrl", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared (0xfd and 0xfb gives 0xf9). It means both
        // icon URLs were read, so the !! below cannot fail.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            return Favorite(
                isFavorite = isFavorite ?: throw c_2.h("isFavorite", "isFavorite",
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
                Int::class.javaPrimitiveType, c_2.c
                    ).also { this.constructorRef = it }
        // For example, if only isFavorite is present, mask0 stays -1 and both URLs take their
        // empty-string default. The trailing null fills the constructor's marker parameter.
        return localConstructor.newInstance(
            isFavorite ?: throw c_2.h("isFavorite", "isFavorite", reader),
            favoriteIconUrl,
            nonFavoriteIconUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: l_2, value_: Favorite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("isFavorite")
        isFavoriteAdapter.toJson(writer, value_.isFavorite)
        writer.u("favoriteIconUrl")
        favoriteIconUrlAdapter.toJson(writer, value_.favoriteIconUrl)
        writer.u("nonFavoriteIconUrl")
        favoriteIconUrlAdapter.toJson(writer, value_.nonFavoriteIconUrl)
        writer.r()
    }

    /**
     * 30 is the exact length: 21 for the prefix, 8 for Favorite and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Favorite").append(')')
    }
}
