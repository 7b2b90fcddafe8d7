/*
 * Wraps a LoginStateStore, exposed as the field mapper, behind the CancelOrderDetailsMapper type.
 */
package app.auth.module;

import login.state.LoginStateStore;

public final class AuthMapperHolder implements CancelOrderDetailsMapper {

    public final LoginStateStore mapper;

    public AuthMapperHolder(LoginStateStore tokenStorage) {
        this.mapper = tokenStorage;
    }
}
