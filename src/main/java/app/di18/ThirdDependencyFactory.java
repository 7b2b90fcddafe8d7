/*
 * Serves the module's thirdDependency, a ke.b_2 of ff.g_2, from get after passing it to ah0.a_2.j
 * with the null-return message. Each call returns the same reference.
 */
package app.di18;

public final class ThirdDependencyFactory implements wb1.a_2 {
    public final AppDependencies module;

    public ThirdDependencyFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        ke.b_2<ff.g_2> thirdDependency = this.module.thirdDependency;
        ah0.a_2.j(thirdDependency, "Cannot return null from a non-@Nullable @Provides method");
        return thirdDependency;
    }
}
