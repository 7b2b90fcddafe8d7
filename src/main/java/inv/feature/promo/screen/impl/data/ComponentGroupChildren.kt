package inv.feature.promo.screen.impl.data

import inv.feature.sbercmsservice.api.domain.models.component.Component

/** The group's child components, read by the promo converters as its children. */
internal val Component.ComponentGroup.children: List<Component>
    get() = components
