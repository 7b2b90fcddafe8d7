/*
 * Models the CMS document tree as a sealed hierarchy, so a when over Component can cover every
 * kind. Each kind carries id, anchor, style and layout. All kinds are data classes except
 * ComponentGroup, a plain class whose components list is a var, so groups compare by identity
 * while the other kinds compare by value.
 */
package inv.feature.sbercmsservice.api.domain.models.component

import app.geometry.InlineTextStyle
import app.geometry.Style
import app.home.content.Link
import app.scroll.state.ComponentBehavior
import app.scroll.state.Scroll
import inv.feature.peldeza.api.domain.model.TextStyle
import inv.feature.sbercmsservice.api.domain.models.layout.Anchor
import inv.feature.sbercmsservice.api.domain.models.layout.Layout

/**
 * A CMS document element, converted from ComponentResponse by the cms.data.mapper converters.
 */
sealed class Component {
    abstract val id: String
    abstract val anchor: Anchor?
    abstract val style: Style?
    abstract val layout: Layout?

    /** A container; ComponentConverter fills components after converting the children. */
    class ComponentGroup(
        override val id: String,
        override val anchor: Anchor?,
        override val style: Style?,
        override val layout: Layout?,
        @JvmField var components: List<Component>,
        @JvmField val behavior: ComponentBehavior?,
        @JvmField val scroll: Scroll?,
    ) : Component()

    data class ImageComponent(
        override val id: String,
        override val anchor: Anchor?,
        override val style: Style?,
        override val layout: Layout?,
        @JvmField val url: String?,
        @JvmField val ratio: Float?,
    ) : Component()

    /**
     * Text takes layout before anchor, unlike the other kinds, so positional calls must follow
     * this order.
     */
    data class Text(
        override val id: String,
        override val layout: Layout?,
        override val anchor: Anchor?,
        override val style: Style?,
        @JvmField val format: Format,
        @JvmField val text: String?,
        @JvmField val inlineTextStyles: List<InlineTextStyle>,
        @JvmField val textStyle: TextStyle?,
    ) : Component() {
        // value holds the format's code as the server sends it.
        enum class Format(val value: String) { NONE("none"), HTML("html") }
    }

    /**
     * Inside Button, ActionType resolves to the nested enum, not to the actions package's
     * ActionType of the same name; their constants differ, with SHARE here against SHARE_LINK
     * there.
     */
    data class Button(
        override val id: String,
        override val anchor: Anchor?,
        override val style: Style?,
        override val layout: Layout?,
        @JvmField val text: String?,
        @JvmField val textStyle: TextStyle?,
        @JvmField val actionType: ActionType,
        @JvmField val link: Link?,
    ) : Component() {
        // In the order the button binder switches on: 1 shares, 3 opens an external link.
        enum class ActionType(val value: String) { DEFAULT("default"), SHARE("share"), CLOSE_CAMPAIGN("close_campaign"), EXTERNAL_LINK("external_link") }
    }
}
