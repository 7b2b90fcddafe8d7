/*
 * Bundles five auth dependencies as public final fields for whoever consumes this AmountPresenter.
 * It holds no logic, so every use goes straight to the object it was built with.
 */
package app.auth.module;

import auth.callbacks.AuthListener;
import inv.feature.auth.main.presentation.error.ErrorAlertProvider;

public final class AuthFeatureComponent implements AmountPresenter {

    public final ErrorAlertProvider errorHandler;
    public final ConnectionChecker connectionChecker;
    public final ColorSpaces sessionHolder;
    public final InstrumentNameMapper sessionRepository;
    public final AuthListener analyticsTracker;

    /**
     * Each argument is stored as given with no null check, so a null only surfaces when a consumer
     * calls through that field.
     */
    public AuthFeatureComponent(ErrorAlertProvider errorHandler,
                                ConnectionChecker connectionChecker,
                                ColorSpaces sessionHolder,
                                InstrumentNameMapper sessionRepository,
                                AuthListener analyticsTracker) {
        this.errorHandler = errorHandler;
        this.connectionChecker = connectionChecker;
        this.sessionHolder = sessionHolder;
        this.sessionRepository = sessionRepository;
        this.analyticsTracker = analyticsTracker;
    }
}
