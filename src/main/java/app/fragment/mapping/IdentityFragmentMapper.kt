package app.fragment.mapping

import androidx.fragment.app.a_2
import androidx.fragment.app.k0_2

/**
 * Holds no state, so one shared instance serves every caller.
 */
object IdentityFragmentMapper : FragmentMapper {

    /**
     * Returns the object it receives, so null in gives null out.
     */
    override fun map(transaction: a_2?): k0_2? {
        return transaction
    }

}
