/*
 * Looks up a FragmentNavigator in the owner's Koin scope on each call, with no qualifier or
 * parameters.
 */
package inv.feature.stories.impl.presentation.fragment

import org.koin.android.scope.AndroidScopeComponent
import ui.navigation.FragmentNavigator

class FragmentNavigatorProvider(owner: AndroidScopeComponent) : () -> Any? {
    private val owner: AndroidScopeComponent = owner

    override operator fun invoke(): Any? {
        return owner.scope.get(FragmentNavigator::class, null, null)
    }
}
