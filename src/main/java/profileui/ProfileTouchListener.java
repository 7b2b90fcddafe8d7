/*
 * Touch listener that, on the first touch of the profile fragment's list, stops the fragment from
 * reacting to further adapter data changes.
 */
package profileui;

import android.view.MotionEvent;
import android.view.View;

import inv.feature.profile.impl.presentation.fragment.ProfileFragmentNew;

public final class ProfileTouchListener implements View.OnTouchListener {
    public final ProfileFragmentNew fragment;

    public ProfileTouchListener(ProfileFragmentNew profileFragmentNew) {
        this.fragment = profileFragmentNew;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ProfileFragmentNew fragment = this.fragment;
        // Only the first touch matters: detach this listener and the adapter observer
        fragment.requireBinding().recycler.setOnTouchListener(null);
        fragment.concatAdapter.unregisterAdapterDataObserver(fragment.adapterObserver);
        // Returning false leaves the event unconsumed, so the list still handles this same touch.
        return false;
    }
}
