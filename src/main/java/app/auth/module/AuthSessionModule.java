/*
 * Narrower holder than AuthModuleImpl: it pairs only the session repository and the error alert
 * provider behind ConstraintsProvider and stores both unchanged.
 */
package app.auth.module;

import inv.feature.auth.main.presentation.error.ErrorAlertProvider;

public final class AuthSessionModule implements ConstraintsProvider {

    public final InstrumentNameMapper sessionRepository;
    public final ErrorAlertProvider errorHandler;

    public AuthSessionModule(InstrumentNameMapper sessionRepository, ErrorAlertProvider errorHandler) {
        this.sessionRepository = sessionRepository;
        this.errorHandler = errorHandler;
    }
}
