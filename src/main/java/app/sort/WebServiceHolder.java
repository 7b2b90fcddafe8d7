/*
 * Holds a web service executor and a dispatcher provider as public final fields and has no
 * behavior of its own.
 */
package app.sort;

import app.coroutines.DispatcherProvider;

import inv.network.api.WebServiceExecutor;

public final class WebServiceHolder {
    public final DispatcherProvider config;
    public final WebServiceExecutor webServiceExecutor;

    public WebServiceHolder(WebServiceExecutor webServiceExecutor, DispatcherProvider config) {
        super();
        this.webServiceExecutor = webServiceExecutor;
        this.config = config;
    }
}
