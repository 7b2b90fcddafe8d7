/*
 * Serves whatever te.a_2.e returns, passing it with the null-return message to ah0.a_2.j first.
 * The module's fields are not read, and getClass only makes a null module throw.
 */
package app.di18;

public final class StaticInstanceFactory implements wb1.a_2 {
    public final AppDependencies module;

    public StaticInstanceFactory(AppDependencies appDependencies) {
        this.module = appDependencies;
    }

    @Override // wb1.a_2
    public Object get() {
        this.module.getClass();
        te.a_2 instance = te.a_2.e();
        ah0.a_2.j(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
