/*
 * Implements AuthModuleContract by holding five auth dependencies as public final fields: a
 * connection check, a session holder and repository, an error alert provider and an auth listener.
 * It adds no behaviour and checks nothing for null, so consumers read the fields directly and get
 * exactly the objects passed in.
 */
package app.auth.module;

import auth.callbacks.AuthListener;
import inv.feature.auth.main.presentation.error.ErrorAlertProvider;

public final class AuthModuleImpl implements AuthModuleContract {

    public final ConnectionChecker connectionChecker;
    public final ColorSpaces sessionHolder;
    public final InstrumentNameMapper sessionRepository;
    public final ErrorAlertProvider errorHandler;
    public final AuthListener analyticsTracker;

    public AuthModuleImpl(ConnectionChecker connectionChecker, ColorSpaces sessionHolder, InstrumentNameMapper sessionRepository,
                          ErrorAlertProvider errorHandler, AuthListener analyticsTracker) {
        this.connectionChecker = connectionChecker;
        this.sessionHolder = sessionHolder;
        this.sessionRepository = sessionRepository;
        this.errorHandler = errorHandler;
        this.analyticsTracker = analyticsTracker;
    }
}
