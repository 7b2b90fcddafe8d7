/*
 * Models a promo document that Jackson decodes from JSON and types by its "role" string. Promo
 * holds a single component, while Slider and Story each hold a list of components. Every variant
 * carries an id, an optional behavior and an optional version.
 */
package inv.network.entity.promo.component

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Role is visible, so the same JSON value also fills the role property. An unknown role maps to
 * Unsupported, which keeps id, behavior and version but drops any components.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "role",
    visible = true,
    defaultImpl = DocumentEntity.Unsupported::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = DocumentEntity.Promo::class, name = DocumentEntity.Promo.ROLE),
    JsonSubTypes.Type(value = DocumentEntity.Slider::class, name = DocumentEntity.Slider.ROLE),
    JsonSubTypes.Type(value = DocumentEntity.Story::class, name = DocumentEntity.Story.ROLE),
)
sealed class DocumentEntity {
    abstract val role: String
    abstract val id: String
    abstract val behavior: DocumentBehaviorEntity?
    abstract val version: String?

    data class Promo(
        override val role: String = ROLE,
        override val id: String,
        override val behavior: DocumentBehaviorEntity? = null,
        override val version: String? = null,
        val component: ComponentEntity
    ) : DocumentEntity() {

        companion object {
            /**
             * Serves as both the Jackson subtype name and the default role, so a Promo built in
             * code carries the name it is registered under.
             */
            const val ROLE: String = "promo"
        }
    }

    data class Slider(
        override val role: String = ROLE,
        override val id: String,
        override val behavior: DocumentBehaviorEntity? = null,
        override val version: String? = null,
        val components: List<ComponentEntity>
    ) : DocumentEntity() {

        companion object {
            const val ROLE: String = "slider"
        }
    }

    data class Story(
        override val role: String = ROLE,
        override val id: String,
        override val behavior: DocumentBehaviorEntity? = null,
        override val version: String? = null,
        val components: List<ComponentEntity>
    ) : DocumentEntity() {

        companion object {
            const val ROLE: String = "story"
        }
    }

    /**
     * Has no default role, so it keeps whatever role string was read, such as an unrecognized
     * name.
     */
    data class Unsupported(
        override val role: String,
        override val id: String,
        override val behavior: DocumentBehaviorEntity? = null,
        override val version: String? = null
    ) : DocumentEntity()
}
