/*
 * Returns a fragment's parent, or null at the top, so generateSequence can climb the hierarchy.
 */
package inv.feature.obbebex.detail.impl.presentation.portfolio

import androidx.fragment.app.Fragment

internal object FindMainFragmentFunction : (Fragment) -> Fragment? {
    override fun invoke(f: Fragment): Fragment? {
        return f.parentFragment
    }
}
