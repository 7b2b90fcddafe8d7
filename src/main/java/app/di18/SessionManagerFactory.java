/*
 * Serves Firebase Performance's SessionManager from its static getInstance rather than from the
 * module's fields. The module.getClass call only makes a factory built with null throw
 * NullPointerException before the lookup.
 */
package app.di18;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerFactory implements wb1.a_2 {
    public final AppDependencies module;

    public SessionManagerFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        this.module.getClass();
        SessionManager sessionManager = SessionManager.getInstance();
        ah0.a_2.j(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
        return sessionManager;
    }
}
