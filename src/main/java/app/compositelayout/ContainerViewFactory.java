/*
 * Inflates the view for a container component, choosing the scrollable or unscrollable layout from
 * the component's scroll settings. A component that is not a container is rejected with
 * IllegalStateException.
 */
package app.compositelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import app.scroll.state.Scroll;

import app.render.ComponentViewCreator;

import ru.melrano.investor.R;

public final class ContainerViewFactory implements ComponentViewCreator {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Component component) {
        if (!(component instanceof Component.ComponentGroup)) {
            throw new IllegalStateException("Could not create container view from not a container component");
        }
        Scroll scroll = ((Component.ComponentGroup) component).scroll;
        boolean scrollable = scroll != null && scroll.getEnabled();
        View view;
        // A null scroll counts as not scrollable.
        if (scrollable) {
            view = inflater.inflate(R.layout.sbercmsservice_container_scrollable, parent, false);
        } else {
            view = inflater.inflate(R.layout.sbercmsservice_container_unscrollable, parent, false);
        }
        // Each created view gets a freshly generated id and is tagged with the component id, so it
        // can be matched back to its component.
        view.setId(View.generateViewId());
        view.setTag(component.getId());
        return view;
    }
}
