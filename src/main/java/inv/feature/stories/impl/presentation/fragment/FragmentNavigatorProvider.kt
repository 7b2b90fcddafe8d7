package inv.feature.stories.impl.presentation.fragment

import app.module.ScopeOwner
import ui.navigation.FragmentNavigator

class FragmentNavigatorProvider(owner: ScopeOwner) : () -> Any? {
    private val owner: ScopeOwner = owner

    /**
     * Looks up FragmentNavigator in the owner's scope on every call.
     */
    override operator fun invoke(): Any? {
        return owner.scope.get(FragmentNavigator::class, null, null)
    }
}
