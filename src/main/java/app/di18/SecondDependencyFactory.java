/*
 * Serves the module's secondDependency from get, passing it with the null-return message to
 * ah0.a_2.j first. Each call returns the one reference stored in the final field.
 */
package app.di18;

public final class SecondDependencyFactory implements wb1.a_2 {
    public final AppDependencies module;

    public SecondDependencyFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        le.e secondDependency = this.module.secondDependency;
        ah0.a_2.j(secondDependency, "Cannot return null from a non-@Nullable @Provides method");
        return secondDependency;
    }
}
