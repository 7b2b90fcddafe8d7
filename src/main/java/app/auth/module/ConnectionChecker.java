/*
 * Contract for a precondition check that throws ConnectionUnavailableException when no connection
 * is available.
 */
package app.auth.module;

import inv.netcore.domain.ConnectionUnavailableException;

public interface ConnectionChecker {

    void ensureConnected() throws ConnectionUnavailableException;
}
