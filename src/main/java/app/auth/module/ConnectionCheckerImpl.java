/*
 * Turns ConnectionInteractor's status into an exception-based check: ensureConnected returns
 * normally only when the status is AVAILABLE.
 */
package app.auth.module;

import inv.netcore.domain.ConnectionUnavailableException;
import inv.netcore.domain.interactor.ConnectionInteractor;

public final class ConnectionCheckerImpl implements ConnectionChecker {

    public final ConnectionInteractor interactor;

    public ConnectionCheckerImpl(ConnectionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void ensureConnected() throws ConnectionUnavailableException {
        // Every other status throws, so a caller can run this before a network step and stop at
        // the exception.
        if (interactor.getStatus() != ConnectionInteractor.InternetStatus.AVAILABLE) {
            throw new ConnectionUnavailableException(0);
        }
    }
}
