/*
 * Contract for building the view for a component, using the given inflater and parent container.
 */
package app.render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public interface ComponentViewCreator {

    View createView(LayoutInflater layoutInflater, ViewGroup container, Component component);
}
