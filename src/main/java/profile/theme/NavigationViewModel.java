/*
 * ViewModel that only holds the SessionController it is given, exposed as navigator.
 */
package profile.theme;

import androidx.lifecycle.ViewModel;

import app.auth3.SessionController;

public final class NavigationViewModel extends ViewModel {
    public final SessionController navigator;

    public NavigationViewModel(SessionController navigator) {
        this.navigator = navigator;
    }

}
