/*
 * Base type that gives each subclass one EnvironmentImpl, created at construction.
 */
package app.environment;

public abstract class EnvironmentHolder {
    public final EnvironmentImpl environment = new EnvironmentImpl();
}
