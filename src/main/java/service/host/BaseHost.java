/*
 * Base for hosts. It builds a ServiceContainer from the given context at construction and holds a
 * mutable Refreshable listener that starts out null.
 */
package service.host;

import android.content.Context;

import app.callback2.ServiceContainer;

public abstract class BaseHost {

    public final ServiceContainer helper;

    public Refreshable listener;

    public BaseHost(Context context) {
        super();

        helper = new ServiceContainer(context);
    }
}
