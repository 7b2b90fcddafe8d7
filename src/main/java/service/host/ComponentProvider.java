/*
 * Single-method contract returning a ServiceComponent; ServiceHost resolves an implementation from
 * its registry.
 */
package service.host;

import app.callback2.ServiceComponent;

public interface ComponentProvider {

    public ServiceComponent getComponent();
}
