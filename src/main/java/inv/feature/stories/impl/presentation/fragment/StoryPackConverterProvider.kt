/*
 * Looks up a StoryPackFromItemsConverter in the owner's Koin scope on each call, with no qualifier
 * or parameters.
 */
package inv.feature.stories.impl.presentation.fragment

import org.koin.android.scope.AndroidScopeComponent
import app.stories.mapping2.StoryPackFromItemsConverter

class StoryPackConverterProvider(owner: AndroidScopeComponent) : () -> Any? {
    private val owner: AndroidScopeComponent = owner

    override operator fun invoke(): Any? {
        return owner.scope.get(StoryPackFromItemsConverter::class, null, null)
    }
}
