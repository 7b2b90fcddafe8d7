/*
 * Holds the SessionController passed in at construction as a public field, with no behaviour of
 * its own.
 */
package app.survey;

import androidx.lifecycle.ViewModel;

import app.auth3.SessionController;

public final class InAppUpdateViewModel extends ViewModel {

    public final SessionController interactor;

    public InAppUpdateViewModel(
            SessionController interactor
    ) {
        this.interactor = interactor;
    }
}
