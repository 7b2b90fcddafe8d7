/*
 * Models promo components that Jackson reads from JSON, where the "role" field picks the subtype.
 * Text, Image, Button and Container each map to their own ROLE name. A Container holds nested
 * components, so trees of any depth deserialize through the same rules. A role that matches no
 * listed name becomes Unsupported instead of failing the parse.
 */
package inv.network.entity.promo.component

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * visible = true also passes the role value into the constructor, so each subtype's role field
 * holds the JSON string. defaultImpl sends unknown or absent roles to Unsupported.
 */
@JsonTypeInfo(
    property = "role",
    use = JsonTypeInfo.Id.NAME,
    defaultImpl = ComponentEntity.Unsupported::class,
    include = JsonTypeInfo.As.PROPERTY,
    visible = true
)
/**
 * Each name here must equal its subtype's ROLE constant; any role spelled differently ends up as
 * Unsupported.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = ComponentEntity.Container::class, name = ComponentEntity.Container.ROLE),
    JsonSubTypes.Type(value = ComponentEntity.Button::class, name = ComponentEntity.Button.ROLE),
    JsonSubTypes.Type(value = ComponentEntity.Image::class, name = ComponentEntity.Image.ROLE),
    JsonSubTypes.Type(value = ComponentEntity.Text::class, name = ComponentEntity.Text.ROLE),
)
sealed class ComponentEntity {
    abstract val role: String
    abstract val id: String

    data class Text(
        override val role: String = ROLE,
        override val id: String,
        val text: String? = null,
        val format: String? = null,
        val textStyle: TextStyleEntity? = null,
        val anchor: AnchorEntity? = null,
    ) : ComponentEntity() {
        companion object {
            const val ROLE: String = "text"
        }
    }

    data class Image(
        override val role: String = ROLE,
        override val id: String,
        val url: String,
        val aspectRatio: Float = 0f,
    ) : ComponentEntity() {
        companion object {
            const val ROLE: String = "image"
        }
    }

    data class Button(
        override val role: String = ROLE,
        override val id: String,
        val text: String? = null,
        val actionType: String? = null,
        val link: LinkEntity? = null,
        val textStyle: TextStyleEntity? = null,
        val style: StyleEntity? = null,
    ) : ComponentEntity() {
        companion object {
            const val ROLE: String = "button"
        }
    }

    class Container(
        override val role: String = ROLE,
        override val id: String,
        val style: StyleEntity? = null,
        val components: List<ComponentEntity>? = null,
        val behavior: ComponentBehaviorEntity? = null,
    ) : ComponentEntity() {
        companion object {
            const val ROLE: String = "container"
        }
    }

    /**
     * Keeps only role and id, so callers can still see which unknown role arrived.
     */
    data class Unsupported(
        override val role: String,
        override val id: String,
    ) : ComponentEntity()
}
