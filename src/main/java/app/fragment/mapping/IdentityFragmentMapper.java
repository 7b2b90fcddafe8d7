package app.fragment.mapping;

import androidx.fragment.app.FragmentTransaction;

public final class IdentityFragmentMapper implements FragmentMapper {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final IdentityFragmentMapper INSTANCE = new IdentityFragmentMapper();

    /**
     * Returns the object it receives, so null in gives null out.
     */
    @Override
    public FragmentTransaction map(FragmentTransaction transaction) {
        return transaction;
    }

}
