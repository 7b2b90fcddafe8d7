/*
 * Inflates the image layout without attaching it, gives the view a freshly generated id and tags
 * it with the component's id.
 */
package layout.alignment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import app.render.ComponentViewCreator;

import ru.melrano.investor.R;

public final class ImageViewFactory implements ComponentViewCreator {
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Component component) {
        // Passing false leaves attaching to the caller while the container still supplies the
        // layout params type.
        View view = inflater.inflate(R.layout.sbercmsservice_image, container, false);
        view.setId(View.generateViewId());
        view.setTag(component.getId());

		return view;
	}
}
