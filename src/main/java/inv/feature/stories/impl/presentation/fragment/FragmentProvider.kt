/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(fragment: Fragment) : () -> Any? {
    private val fragment: Fragment = fragment

    override operator fun invoke(): Any? {
        return fragment
    }
}
