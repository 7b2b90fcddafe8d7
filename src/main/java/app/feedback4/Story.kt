/*
 * Holds one story's display duration together with its root UI component.
 */
package app.feedback4

import inv.feature.sbercmsservice.api.domain.models.component.Component

data class Story(
    val duration: Long,
    val rootComponent: Component
)
