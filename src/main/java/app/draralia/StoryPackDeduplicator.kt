/*
 * Swaps any StoryPack for the held storyPack when both have equal non-null ids, and otherwise
 * returns the input unchanged.
 */
package app.draralia

import inv.feature.stories.api.domain.models.StoryPack

import java.util.function.UnaryOperator

internal class StoryPackDeduplicator(
    private val storyPack: StoryPack
) : UnaryOperator<StoryPack> {

    override fun apply(it: StoryPack): StoryPack =
        if (it.ids != null && it.ids == storyPack.ids) storyPack else it
}
