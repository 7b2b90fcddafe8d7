/*
 * Keeps the interactor's authorizedState in step with isAuthorized(). On any property change it
 * ignores the event's details and stores the freshly queried authorization flag.
 */
package auth.listener;

import inv.library.auth.impl.domain.AuthInteractorImpl;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class AuthSessionListener implements PropertyChangeListener {
    public final AuthInteractorImpl authInteractor;

    public AuthSessionListener(AuthInteractorImpl authInteractor) {
        this.authInteractor = authInteractor;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        AuthInteractorImpl interactor = this.authInteractor;
        Boolean authorized = interactor.isAuthorized();
        interactor.authorizedState.setValue(authorized);
    }
}
