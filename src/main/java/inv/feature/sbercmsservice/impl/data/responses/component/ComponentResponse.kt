/*
 * Describes the JSON shape of a CMS component tree that Jackson deserializes polymorphically. Each
 * subtype shares id, role, layout, style and anchor, and adds its own content fields. Container
 * nests further ComponentResponse items, so child lists go through the same role-based dispatch at
 * every depth. With visible = true the role value is also passed into each constructor rather than
 * being consumed by type resolution.
 */
package inv.feature.sbercmsservice.impl.data.responses.component

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import inv.feature.sbercmsservice.impl.data.responses.behavior.ComponentBehaviorResponse
import inv.feature.sbercmsservice.impl.data.responses.behavior.ScrollResponse
import inv.feature.sbercmsservice.impl.data.responses.layout.AnchorResponse
import inv.feature.sbercmsservice.impl.data.responses.layout.LayoutResponse
import inv.feature.sbercmsservice.impl.data.responses.style.InlineTextStyleResponse
import inv.feature.sbercmsservice.impl.data.responses.style.StyleResponse
import inv.feature.sbercmsservice.impl.data.responses.style.TextStyleResponse

// The concrete type is picked by the "role" property; unknown roles become Unsupported.
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "role",
    visible = true,
    defaultImpl = ComponentResponse.Unsupported::class
)
/**
 * Each name here must equal that subtype's ROLE constant; Unsupported is not listed and is reached
 * only through defaultImpl.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = ComponentResponse.Container::class, name = ComponentResponse.Container.ROLE),
    JsonSubTypes.Type(value = ComponentResponse.Button::class, name = ComponentResponse.Button.ROLE),
    JsonSubTypes.Type(value = ComponentResponse.Image::class, name = ComponentResponse.Image.ROLE),
    JsonSubTypes.Type(value = ComponentResponse.Text::class, name = ComponentResponse.Text.ROLE)
)
@Keep
internal sealed class ComponentResponse {

    abstract val id: String
    /**
     * Because the role property stays visible, this holds the incoming string, so an Unsupported
     * built for an unknown role such as "video" keeps "video"; the ROLE default applies only when
     * the property is absent.
     */
    abstract val role: String
    abstract val layout: LayoutResponse?
    abstract val style: StyleResponse?
    abstract val anchor: AnchorResponse?

    @Keep
    class Container(
        override val id: String,
        override val role: String = ROLE,
        override val anchor: AnchorResponse?,
        override val style: StyleResponse?,
        override val layout: LayoutResponse?,
        val components: List<ComponentResponse>,
        val behavior: ComponentBehaviorResponse?,
        val scroll: ScrollResponse?
    ) : ComponentResponse() {
        companion object {
            const val ROLE = "container"
        }
    }

    /**
     * actionType falls back to "default" when the JSON omits it.
     */
    @Keep
    data class Button(
        override val id: String,
        override val role: String = ROLE,
        override val anchor: AnchorResponse?,
        override val style: StyleResponse?,
        override val layout: LayoutResponse?,
        val text: String?,
        val textStyle: TextStyleResponse?,
        val actionType: String = "default",
        val link: LinkResponse?
    ) : ComponentResponse() {
        companion object {
            const val ROLE = "button"
        }
    }

    /**
     * url and aspectRatio are both nullable, so an image may arrive without a source or a ratio.
     */
    @Keep
    data class Image(
        override val id: String,
        override val role: String = ROLE,
        override val anchor: AnchorResponse?,
        override val style: StyleResponse?,
        override val layout: LayoutResponse?,
        val url: String?,
        val aspectRatio: Float?
    ) : ComponentResponse() {
        companion object {
            const val ROLE = "image"
        }
    }

    /**
     * format falls back to "none" when omitted, while inlineTextStyles has no default and is a
     * non-null list.
     */
    @Keep
    data class Text(
        override val id: String,
        override val role: String = ROLE,
        override val layout: LayoutResponse?,
        override val style: StyleResponse?,
        override val anchor: AnchorResponse?,
        val format: String = "none",
        val text: String?,
        val inlineTextStyles: List<InlineTextStyleResponse>,
        val textStyle: TextStyleResponse?
    ) : ComponentResponse() {
        companion object {
            const val ROLE = "text"
        }
    }

    /**
     * Keeps only the shared fields, so role-specific data of an unknown component is not bound
     * here.
     */
    @Keep
    data class Unsupported(
        override val id: String,
        override val role: String = ROLE,
        override val anchor: AnchorResponse?,
        override val style: StyleResponse?,
        override val layout: LayoutResponse?
    ) : ComponentResponse() {
        companion object {
            const val ROLE = "unsupported"
        }
    }
}
