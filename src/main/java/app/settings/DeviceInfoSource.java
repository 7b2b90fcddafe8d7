/*
 * Contract for a mock-device flag, the current environment and a device identifier.
 */
package app.settings;

import app.environment.EnvironmentImpl;

public interface DeviceInfoSource {

    boolean isMockDeviceEnabled();

    EnvironmentImpl getEnvironment();

    String getDeviceId();

}
