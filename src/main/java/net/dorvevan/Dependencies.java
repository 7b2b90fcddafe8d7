/*
 * Bundles a device info source, TLS options and a TLS config into public final fields, which are
 * named positionally as first, second and third.
 */
package net.dorvevan;

import app.security.tls.TlsOptions;
import app.settings.DeviceInfoSource;
import network.tls.TlsConfig;

public final class Dependencies {
    public final DeviceInfoSource first;
    public final TlsOptions second;
    public final TlsConfig third;

    public Dependencies(DeviceInfoSource deviceInfo, TlsOptions options, TlsConfig tlsConfig) {
        this.first = deviceInfo;
        this.second = options;
        this.third = tlsConfig;
    }
}
