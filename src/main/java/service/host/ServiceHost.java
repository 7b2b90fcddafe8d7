/*
 * Host that keeps an environment tag and a configuration marker and wraps a ComponentFactory in a
 * memoizing supplier. The ServiceInstance is built on the first successful get and reused after
 * that. getComponentProvider bypasses that supplier and resolves directly from the inherited
 * container's registry.
 */
package service.host;

import android.content.Context;

import app.callback2.ServiceInstance;

public final class ServiceHost extends BaseHost implements ComponentOwner {

    public final Tag environment;

    public final Marker configuration;

    public final com.google.common.base.Supplier<ServiceInstance> lazyComponent;

    public ServiceHost(
        Context context,
        Tag environment,
        Marker configuration
    ) {
        super(context);

        this.environment = environment;
        this.configuration = configuration;
        // Passing this before the constructor returns works because memoize defers the factory
        // call until the first get, by which point all fields are set.
        this.lazyComponent = com.google.common.base.Suppliers.memoize(new ComponentFactory(this)::get);
    }

    @Override
    public ComponentProvider getComponentProvider() {
        return helper.registry.resolve(ComponentProvider.class);
    }
}
