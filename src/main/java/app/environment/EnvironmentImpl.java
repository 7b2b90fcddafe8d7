/*
 * Describes one fixed production environment: the API endpoints, a web endpoint, the remote-config
 * endpoint, the pinning settings and the path of the certificate pin file. Every value is set on
 * construction and never changes afterward.
 */
package app.environment;

import inv.core.model.Environment;

public final class EnvironmentImpl extends Environment {
    public final Endpoints defaultEndpoints = new Endpoints(new Endpoint("online.service.example", 0, "CSAFront/api/service/oidc/v2/"), new Endpoint("online.service.example", 4434, "CSAMAPI/uapi/v2"), new EndpointSettings());
    public final Endpoint webEndpoint = new Endpoint("web.service.example", 1443, null);
    public final RemoteConfig mconfigEndpoint;
    public final Pinning pinningEndpoint;
    public final StandType standType;
    public final PinningSettings pinningSettings;
    public final String certPinsPath;

    public EnvironmentImpl() {
        // The pin file path is built from this config endpoint's baseUrl with "cert_pins.jws"
        // added directly, with no separator added.
        Endpoint configEp = new Endpoint("web.service.example", 1443, "mconfig");
        this.mconfigEndpoint = new RemoteConfig(configEp);
        this.pinningEndpoint = new Pinning();
        this.standType = StandType.PROD;
        this.pinningSettings = new PinningSettings();
        StringBuilder sb = new StringBuilder();
        sb.append(configEp.baseUrl);
        sb.append("cert_pins.jws");
        this.certPinsPath = sb.toString();
    }

    @Override
    public final Endpoints getEndpoints() {
        return this.defaultEndpoints;
    }

    @Override
    public final String getCertPinsPath() {
        return this.certPinsPath;
    }
}
