/*
 * LiveData observer that dispatches on a mode fixed at construction and ignores the observed value
 * itself.
 */
package profileui;

import androidx.lifecycle.Observer;

import androidx.core.os.BundleKt;


import inv.feature.profile.impl.presentation.fragment.OldAuthProfileEntranceFragmentDelegate;

import kotlin.TuplesKt;



public final class ProfileObserver implements Observer {
    public final int mode;
    public final Object target;

    public ProfileObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                OldAuthProfileEntranceFragmentDelegate delegate = (OldAuthProfileEntranceFragmentDelegate) target;
                // On any change, sets fragment result profile_token_error with show=true on the
                // parent fragment manager of the delegate's fragment, where a listener for that
                // key receives it.
                delegate.fragment.getParentFragmentManager().setFragmentResult("profile_token_error", BundleKt.bundleOf(TuplesKt.to("show", Boolean.TRUE)));
                return;
        }
    }
}
