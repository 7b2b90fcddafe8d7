/*
 * Provider that builds a ServiceInstance from its owning ServiceHost. It resolves a Conduit from
 * the host's registry, initializes it, and then pairs the conduit's result source with the host's
 * environment and configuration.
 */
package service.host;

import app.callback2.Conduit;
import app.callback2.ResultSource;
import app.callback2.ServiceInstance;

public final class ComponentFactory implements javax.inject.Provider<ServiceInstance> {

    public final ServiceHost owner;

    public ComponentFactory(ServiceHost owner) {
        super();
        this.owner = owner;
    }

    @Override
    public ServiceInstance get() {
        ServiceHost owner = this.owner;
        Conduit conduit = owner.helper.registry.resolve(Conduit.class);
        // initialize must run before resultSource is read.
        conduit.initialize();
        ResultSource source = conduit.resultSource();
        Tag environment = owner.environment;
        Marker configuration = owner.configuration;
        return new ServiceInstance(source, environment, configuration);
    }
}
