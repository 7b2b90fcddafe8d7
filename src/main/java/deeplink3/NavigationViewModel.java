/*
 * ViewModel that only holds the AppNavListener it is given, as a public final field.
 */
package deeplink3;

import androidx.lifecycle.ViewModel;

import inv.core.navigation.AppNavListener;

public final class NavigationViewModel extends ViewModel {
    public final AppNavListener navListener;

    public NavigationViewModel(AppNavListener navListener) {
        this.navListener = navListener;
    }
}
