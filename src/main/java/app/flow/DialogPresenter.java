/*
 * Declares two ways to show UI through a given FragmentManager: a fragment described by
 * FragmentParams, or a sheet described by FragmentContainerParams.
 */
package app.flow;

import androidx.fragment.app.FragmentManager;

import app.fragments.FragmentParams;

public interface DialogPresenter {
    void showFragment(FragmentParams params, FragmentManager fragmentManager);

    void showSheet(FragmentContainerParams params, FragmentManager fragmentManager);
}
