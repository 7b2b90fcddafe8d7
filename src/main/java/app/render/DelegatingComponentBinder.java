/*
 * Binder that passes every bind call unchanged to a wrapped binder; the class is not final, so a
 * subclass can override bind to add steps around it.
 */
package app.render;

import android.view.View;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public class DelegatingComponentBinder implements ComponentBinder {

    public final ComponentBinder binder;

    public DelegatingComponentBinder(ComponentBinder binder) {
        this.binder = binder;
    }

    @Override
    public void bind(View view, Component component) {
        binder.bind(view, component);
    }
}
