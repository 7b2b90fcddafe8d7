/*
 * Exposes two authorization requests, read as primary and secondary.
 */
package app.agreement2;

import app.auth.AuthorizationRequest;

public interface AgreementPair {

	AuthorizationRequest getPrimary();

	AuthorizationRequest getSecondary();
}
