/*
 * Serves the module's firstDependency through wb1.a_2's get. It first passes the value with the
 * null-return message to ah0.a_2.j, and every call returns the same stored reference.
 */
package app.di18;

public final class FirstDependencyFactory implements wb1.a_2 {
    public final AppDependencies module;

    public FirstDependencyFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        ed.e firstDependency = this.module.firstDependency;
        ah0.a_2.j(firstDependency, "Cannot return null from a non-@Nullable @Provides method");
        return firstDependency;
    }
}
