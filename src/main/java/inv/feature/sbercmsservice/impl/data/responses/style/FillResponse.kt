/*
 * Jackson builds a FillResponse subclass from the JSON "type" property: "image" gives Image and
 * "filter" gives Filter. Any other type name, or a missing one, gives Unsupported. Each subclass
 * keeps its own type name in the TYPE constant, which the annotations reuse.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@Keep
@JsonSubTypes(
    JsonSubTypes.Type(name = FillResponse.Image.TYPE, value = FillResponse.Image::class),
    JsonSubTypes.Type(name = FillResponse.Filter.TYPE, value = FillResponse.Filter::class)
)
/**
 * visible = true also passes the type value into the type field. defaultImpl makes unrecognised
 * type names map to Unsupported instead of failing.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = FillResponse.Unsupported::class
)
internal sealed class FillResponse {

    /**
     * Each subclass overrides this with its own TYPE as the default.
     */
    abstract val type: String

    @Keep
    data class Image(
        override val type: String = TYPE,
        val url: String?,
        val fillMode: String = "cover",
        val horizontalAlignment: String = "center",
        val verticalAlignment: String = "center",
    ) : FillResponse() {
        companion object {
            const val TYPE = "image"
        }
    }

    @Keep
    data class Filter(
        override val type: String = TYPE,
        val name: String = "blur",
    ) : FillResponse() {
        companion object {
            const val TYPE = "filter"
        }
    }

    /**
     * It is not listed in JsonSubTypes, so Jackson picks it only through defaultImpl.
     */
    @Keep
    data class Unsupported(
        override val type: String = TYPE,
    ) : FillResponse() {
        companion object {
            const val TYPE = "unsupported"
        }
    }
}
