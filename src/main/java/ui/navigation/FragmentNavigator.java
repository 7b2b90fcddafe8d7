/*
 * Contract for opening a UiHelpers screen, starting from a given Fragment.
 */
package ui.navigation;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;

public interface FragmentNavigator {

    void openScreen(Fragment source, UiHelpers screen);
}
