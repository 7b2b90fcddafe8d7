/*
 * Converts PortfolioVelnoTroSection.Data, the object under the section's "content" key, and lets
 * infoBanners take its declared default when the key is absent. fromJson records which keys
 * arrived in a bit mask. If every key was present it calls the normal constructor. Otherwise it
 * calls the Kotlin defaults constructor through reflection and caches that constructor in
 * constructorRef for later calls.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class PortfolioVelnoTroSection_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioVelnoTroSection.Data>() {
    @Volatile
    private var constructorRef: Constructor<PortfolioVelnoTroSection.Data>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("infoBanners")

    private val infoBannersAdapter: JsonAdapter<List<PortfolioVelnoTroSection.InfoBanner>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PortfolioVelnoTroSection.InfoBanner::class.java,
            ),
            emptySet(),
            "infoBanners",
        )

    override fun fromJson(reader: JsonReader): PortfolioVelnoTroSection.Data {
        reader.beginObject()
        var _infoBanners: List<PortfolioVelnoTroSection.InfoBanner>? = null
        // Bit 0 is cleared once "infoBanners" has been read; a set bit selects the default value.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still throws here rather than taking the default; only a missing
                    // key ends up as emptyList().
                    _infoBanners = infoBannersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoBanners", "infoBanners", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With "infoBanners" present, the mask goes from -1 to -1 and ~1, which is -2, so the
        // plain constructor runs and _infoBanners is known to be non-null. With {} the mask stays
        // -1 and the reflective path runs.
        if (mask == -2) {
            return PortfolioVelnoTroSection.Data(infoBanners = _infoBanners as List<PortfolioVelnoTroSection.InfoBanner>)
        } else {
            // Use the synthetic defaults constructor so missing values get their declared defaults.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    PortfolioVelnoTroSection.Data::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // This passes a null list and a mask of -1, whose set bit 0 makes the defaults
            // constructor use emptyList(). The trailing null fills the marker parameter.
            return localConstructor!!.newInstance(_infoBanners, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PortfolioVelnoTroSection.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("infoBanners")
        infoBannersAdapter.toJson(writer, value_.infoBanners)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(
            54,
            "GeneratedJsonAdapter(PortfolioVelnoTroSection.Data)"
        )
}
