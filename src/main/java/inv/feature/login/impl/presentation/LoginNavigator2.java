/*
 * Holds an AuthSettings instance, named router, as its only field and has no behavior.
 */
package inv.feature.login.impl.presentation;

import auth.flags.AuthSettings;

import org.jetbrains.annotations.NotNull;

public final class LoginNavigator2 {

    @NotNull
    public final AuthSettings router;

    public LoginNavigator2(@NotNull AuthSettings router) {
        this.router = router;
    }
}
