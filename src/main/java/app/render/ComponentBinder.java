/*
 * Contract for filling an already created view with a component's data.
 */
package app.render;

import android.view.View;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public interface ComponentBinder {

    void bind(View view, Component component);
}
