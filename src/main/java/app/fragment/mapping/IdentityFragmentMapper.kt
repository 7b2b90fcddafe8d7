/*
 * A FragmentMapper that returns the given transaction unchanged, null included.
 */
package app.fragment.mapping

import androidx.fragment.app.FragmentTransaction

object IdentityFragmentMapper : FragmentMapper {

    override fun map(transaction: FragmentTransaction?): FragmentTransaction? {
        return transaction
    }

}
