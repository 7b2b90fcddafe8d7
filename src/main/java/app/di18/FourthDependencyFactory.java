/*
 * Serves the module's fourthDependency, a ke.b_2 of w8.f_2, from get. It hands the value to
 * ah0.a_2.j with the null-return message first, and the same reference comes back on each call.
 */
package app.di18;

public final class FourthDependencyFactory implements wb1.a_2 {
    public final AppDependencies module;

    public FourthDependencyFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        ke.b_2<w8.f_2> fourthDependency = this.module.fourthDependency;
        ah0.a_2.j(fourthDependency, "Cannot return null from a non-@Nullable @Provides method");
        return fourthDependency;
    }
}
