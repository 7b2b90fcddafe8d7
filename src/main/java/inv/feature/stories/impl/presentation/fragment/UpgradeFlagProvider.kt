package inv.feature.stories.impl.presentation.fragment

import app.module.ScopeOwner
import app.feature.story.StoryUpgradeFlag

class UpgradeFlagProvider(owner: ScopeOwner) : () -> Any? {
    private val owner: ScopeOwner = owner

    /**
     * Looks up StoryUpgradeFlag in the owner's scope on every call.
     */
    override operator fun invoke(): Any? {
        return owner.scope.get(StoryUpgradeFlag::class, null, null)
    }
}
