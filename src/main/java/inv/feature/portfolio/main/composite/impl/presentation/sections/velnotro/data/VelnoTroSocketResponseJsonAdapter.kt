package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class VelnoTroSocketResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroSocketResponse>() {
    /**
     * The reflective lookup is cached after the first time any property is missing.
     */
    @Volatile
    private var constructorRef: Constructor<VelnoTroSocketResponse>? = null

    /**
     * The order of these names fixes the indices that selectName returns below: 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "infoBanner",
        "melteNorCards",
        "error",
    )

    private val nullableVelnoTroInfoBannerResponseAdapter: JsonAdapter<VelnoTroInfoBannerResponse?> =
        moshi.adapter(VelnoTroInfoBannerResponse::class.java, emptySet(), "infoBanner")

    private val listOfMelteNorCardResponseAdapter: JsonAdapter<List<MelteNorCardResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MelteNorCardResponse::class.java
            ), emptySet(), "melteNorCards"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")


    override fun toString(): String = buildString(capacity = 47) {
        append("GeneratedJsonAdapter(VelnoTroSocketResponse)")
    }

    /**
     * A key missing from the JSON keeps its default. An explicit null for melteNorCards throws,
     * while an explicit null for the other two is kept as null.
     */
    override fun fromJson(reader: JsonReader): VelnoTroSocketResponse {
        var infoBanner: VelnoTroInfoBannerResponse? = null
        var melteNorCards: List<MelteNorCardResponse>? = null
        var error: String? = null
        // A cleared bit marks a property that was read; set bits are filled with defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    infoBanner = nullableVelnoTroInfoBannerResponseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    melteNorCards = listOfMelteNorCardResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "melteNorCards",
                            "melteNorCards",
                            reader
                        )
                    // Each property clears its own bit: infoBanner clears 1, melteNorCards
                    // clears 2, error clears 4.
                    mask = mask and 2.inv()
                }

                2 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Skip unknown properties
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All three bits cleared gives -1 and not 7, which is -8. Only then is every value known,
        // so melteNorCards is non-null here and the cast holds.
        if (mask == -8) {
            return VelnoTroSocketResponse(
                infoBanner = infoBanner,
                melteNorCards = melteNorCards as List<MelteNorCardResponse>,
                error = error,
            )
        }
        // Some properties are missing: use the synthetic constructor that applies the defaults
        val constructor = this.constructorRef
            ?: VelnoTroSocketResponse::class.java.getDeclaredConstructor(
                VelnoTroInfoBannerResponse::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which defaults to apply. For example, with only
        // infoBanner present, the mask is -2, so melteNorCards gets emptyList() and error gets
        // null.
        return constructor.newInstance(infoBanner, melteNorCards, error, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VelnoTroSocketResponse?) {
        // Nulls are not accepted directly; a nullable value needs the nullSafe() wrapper.
        val value_ = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("infoBanner")
        nullableVelnoTroInfoBannerResponseAdapter.toJson(writer, value_.infoBanner)

        writer.name("melteNorCards")
        listOfMelteNorCardResponseAdapter.toJson(writer, value_.melteNorCards)

        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)

        writer.endObject()
    }
}
