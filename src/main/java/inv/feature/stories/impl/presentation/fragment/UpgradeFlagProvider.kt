/*
 * Fetches the StoryUpgradeFlag instance from the owner's Koin scope on each call, with no
 * qualifier or parameters.
 */
package inv.feature.stories.impl.presentation.fragment

import org.koin.android.scope.AndroidScopeComponent
import app.feature.story.StoryUpgradeFlag

class UpgradeFlagProvider(owner: AndroidScopeComponent) : () -> Any? {
    private val owner: AndroidScopeComponent = owner

    override operator fun invoke(): Any? {
        return owner.scope.get(StoryUpgradeFlag::class, null, null)
    }
}
