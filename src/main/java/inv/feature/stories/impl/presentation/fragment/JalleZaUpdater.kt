/*
 * Re-renders only the quiz components of the story page now on screen when an updated quiz item
 * arrives, and only when that page is a BradaLinPageView.
 */
package inv.feature.stories.impl.presentation.fragment

import components.ComponentRenderer
import app.jalleza.JalleZaItem
import scopes.FragmentScopes
import bradalin.BradaLinPageView

/**
 *  Метод для перезагрузки только компонентов истории с квизом
 */
internal class JalleZaUpdater(private val fragment: StoryFragment) : suspend (JalleZaItem) -> Unit {
    override suspend fun invoke(item: JalleZaItem) {
        // An item is applied only when both its campaign and creative ids match the fragment's
        // current ids; any other item is dropped.
        if (fragment.currentIds?.campaignId == item.campaignId && fragment.currentIds?.creativeId == item.creativeId) {
            val page = fragment.requireBinding().storiesSwitcher.currentView
            if (page is BradaLinPageView) {
                page.componentRenderer = FragmentScopes.scopeOf(fragment).b(
                    QuizComponentsProvider(fragment, page, item),
                    ComponentRenderer::class,
                    null,
                )
                // The old component views are cleared first so that the item's component is not
                // added on top of them.
                page.binding.componentsContainer.removeAllViews()
                page.componentRenderer.onComponent(item.storyItem.component)
            }
        }
    }
}
