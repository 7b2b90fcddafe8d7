/*
 * Contract whose single method returns a non-null AuthorizationRequest.
 */
package app.portfolio.source2;

import org.jetbrains.annotations.NotNull;

import app.auth.AuthorizationRequest;

public interface DataSourceProvider {

    @NotNull
    AuthorizationRequest createSource();
}
