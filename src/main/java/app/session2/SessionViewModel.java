/*
 * ViewModel that just holds the SessionController and TextSource passed in, keeping both for its
 * lifetime; it defines no behaviour of its own.
 */
package app.session2;

import androidx.lifecycle.ViewModel;

import app.auth3.SessionController;

import feature.config.TextSource;

public final class SessionViewModel extends ViewModel {

    public final SessionController interactor;

    public final TextSource settingsStore;

    public SessionViewModel(SessionController interactor, TextSource settingsStore) {

        this.interactor = interactor;
        this.settingsStore = settingsStore;
    }
}
