/*
 * Collects reactions-toolbar values and re-renders the section with the new toolbar only when it
 * differs, by equals, from the one in sectionContent, skipping repeats of the value already shown.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarCollector(
    private val logic: PublicationPreviewFragmentDelegateLogic,
) : FlowCollector<ReactionsToolbar> {
    override suspend fun emit(value: ReactionsToolbar) {
        with(logic) {
            if (sectionContent.reactionsToolbar != value) {
                render(sectionContent.copy(reactionsToolbar = value))
            }
        }
    }
}
