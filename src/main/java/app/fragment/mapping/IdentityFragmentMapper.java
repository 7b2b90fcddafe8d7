package app.fragment.mapping;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;

public final class IdentityFragmentMapper implements FragmentMapper {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final IdentityFragmentMapper INSTANCE = new IdentityFragmentMapper();

    /**
     * Returns the object it receives, so null in gives null out.
     */
    @Override
    public k0_2 map(a_2 transaction) {
        return transaction;
    }

}
