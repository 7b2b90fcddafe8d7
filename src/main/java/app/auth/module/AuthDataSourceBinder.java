/*
 * Holds an AuthListener and a DeeplinkUriStore behind the InstrumentNameMapper type, so it can
 * fill the sessionRepository slot that the auth holder classes take.
 */
package app.auth.module;

import app.deeplink3.DeeplinkUriStore;
import auth.callbacks.AuthListener;

public final class AuthDataSourceBinder implements InstrumentNameMapper {

    public final AuthListener analyticsTracker;
    public final DeeplinkUriStore dataSource;

    public AuthDataSourceBinder(AuthListener authListener, DeeplinkUriStore deeplinkUriRepository) {
        this.analyticsTracker = authListener;
        this.dataSource = deeplinkUriRepository;
    }
}
