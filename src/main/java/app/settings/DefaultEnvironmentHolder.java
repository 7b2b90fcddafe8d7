/*
 * Final subclass of EnvironmentHolder adding nothing; DeviceInfoProvider builds one for its
 * environment.
 */
package app.settings;

import app.environment.EnvironmentHolder;

public final class DefaultEnvironmentHolder extends EnvironmentHolder {}
