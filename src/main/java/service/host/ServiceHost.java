package service.host;

import android.content.Context;

import app.callback2.ServiceInstance;

public final class ServiceHost extends BaseHost implements ComponentOwner {

    public final Tag environment;

    public final Marker configuration;

    public final eh.b_2<ServiceInstance> lazyComponent;

    public ServiceHost(
        Context context,
        Tag environment,
        Marker configuration
    ) {
        super(context);

        this.environment = environment;
        this.configuration = configuration;
        // The factory reads environment and configuration from this host, so both are assigned
        // before it is created.
        this.lazyComponent = (eh.b_2) eh.b_2.a(new ComponentFactory(this));
    }

    @Override
    public ComponentProvider getComponentProvider() {
        return helper.registry.resolve(ComponentProvider.class);
    }
}
