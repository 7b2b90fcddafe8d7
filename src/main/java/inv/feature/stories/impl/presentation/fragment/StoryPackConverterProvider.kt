package inv.feature.stories.impl.presentation.fragment

import app.module.ScopeOwner
import app.stories.mapping2.StoryPackFromItemsConverter

class StoryPackConverterProvider(owner: ScopeOwner) : () -> Any? {
    private val owner: ScopeOwner = owner

    /**
     * Looks up StoryPackFromItemsConverter in the owner's scope on every call.
     */
    override operator fun invoke(): Any? {
        return owner.scope.get(StoryPackFromItemsConverter::class, null, null)
    }
}
