/*
 * Wraps a WebServiceExecutor in a final field so it can be passed around as one object.
 */
package instrument.data;

import inv.network.api.WebServiceExecutor;

public final class WebServiceHolder {
    public final WebServiceExecutor executor;

    public WebServiceHolder(WebServiceExecutor executor) {
        this.executor = executor;
    }
}
