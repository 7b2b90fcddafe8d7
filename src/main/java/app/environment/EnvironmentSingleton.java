/*
 * One shared environment holder, created when the class is first loaded.
 */
package app.environment;

public final class EnvironmentSingleton extends EnvironmentHolder {
    public static final EnvironmentSingleton INSTANCE = new EnvironmentSingleton();
}
