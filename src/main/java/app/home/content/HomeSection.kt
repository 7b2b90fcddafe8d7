/*
 * Models the home screen as a closed set of section kinds. Each section carries an id, an optional
 * scroll behavior and a nullable version string.
 */
package app.home.content

import app.scroll.state.DocumentBehavior
import inv.feature.sbercmsservice.api.domain.models.component.Component

sealed class HomeSection {
    abstract val id: String
    abstract val behavior: DocumentBehavior?

    data class Slider(
        override val id: String,
        override val behavior: DocumentBehavior?,
        val version: String?,
        val components: List<Component>
    ) : HomeSection()

    data class Story(
        override val id: String,
        override val behavior: DocumentBehavior?,
        val version: String?,
        val components: List<Component>,
    ) : HomeSection()

    /**
     * Unlike Slider and Story, which hold a list of components, a promo holds at most one
     * component, and that component may be null.
     */
    data class Promo(
        override val id: String,
        override val behavior: DocumentBehavior?,
        val version: String?,
        val component: Component?,
    ) : HomeSection()
}
