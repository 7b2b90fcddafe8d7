/*
 * Models a document response as a sealed hierarchy whose Jackson subtype is chosen by the role
 * property. A role of slider or story yields a document holding a component list, and promo yields
 * one holding a single component. Any other role falls back to Unsupported, which carries no
 * components. Every variant shares an id, a role, optional behavior flags and an optional version.
 */
package inv.feature.sbercmsservice.impl.data.responses.component

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import inv.feature.sbercmsservice.impl.data.responses.behavior.DocumentBehaviorResponse

/**
 * With visible = true the role value stays available to fill the role field instead of being
 * consumed by type resolution, and defaultImpl maps unknown roles to Unsupported instead of
 * failing.
 */
@JsonTypeInfo(
    visible = true,
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "role",
    defaultImpl = DocumentResponse.Unsupported::class
)
/**
 * Each name comes from the variant's ROLE constant, so changing a ROLE changes which JSON value
 * selects that class.
 */
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(value = DocumentResponse.Slider::class, name = DocumentResponse.Slider.ROLE),
        JsonSubTypes.Type(value = DocumentResponse.Story::class, name = DocumentResponse.Story.ROLE),
        JsonSubTypes.Type(value = DocumentResponse.Promo::class, name = DocumentResponse.Promo.ROLE)
    ]
)
@Keep
sealed class DocumentResponse {

    abstract val id: String
    abstract val role: String
    abstract val behavior: DocumentBehaviorResponse?
    abstract val version: String?

    @Keep
    internal data class Slider(
        override val id: String,
        override val role: String = ROLE,
        override val behavior: DocumentBehaviorResponse?,
        override val version: String?,
        val components: List<ComponentResponse>
    ) : DocumentResponse() {

        companion object {
            const val ROLE = "slider"
        }
    }

    @Keep
    internal data class Story(
        override val id: String,
        override val role: String = ROLE,
        override val behavior: DocumentBehaviorResponse?,
        override val version: String?,
        val components: List<ComponentResponse>
    ) : DocumentResponse() {

        companion object {
            const val ROLE = "story"
        }
    }

    @Keep
    internal data class Promo(
        override val id: String,
        override val role: String = ROLE,
        override val behavior: DocumentBehaviorResponse?,
        override val version: String?,
        val component: ComponentResponse
    ) : DocumentResponse() {

        companion object {
            const val ROLE = "promo"
        }
    }

    @Keep
    internal data class Unsupported(
        override val id: String,
        override val role: String = ROLE,
        override val behavior: DocumentBehaviorResponse?,
        override val version: String?
    ) : DocumentResponse() {

        companion object {
            const val ROLE = "unsupported"
        }
    }
}
