package app.compositelayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.util.ActionDispatcher;

import app.ui.frame.ContainerFrameLayout;

import app.render.DelegatingComponentBinder;

import app.component.button.ConstraintEdgeAlignmentCell;

import java.util.WeakHashMap;

import ru.melrano.investor.R;

import app.accessibility4.InsetsUtils;

public final class ContainerInsetsRenderer extends DelegatingComponentBinder {

    public ContainerInsetsRenderer(ConstraintEdgeAlignmentCell binder) {
        super(binder);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);

        // Only container frames bound to a group component are handled.
        if ((view instanceof ContainerFrameLayout ? (ContainerFrameLayout) view : null) == null) {
            return;
        }
        Component.ComponentGroup componentGroup = component instanceof Component.ComponentGroup ? (Component.ComponentGroup) component : null;
        if (componentGroup == null) {
            return;
        }
        // Precondition: the frame must contain widget_container.
        ConstraintLayout convertedView = (ConstraintLayout) view.findViewById(R.id.widget_container);
        ActionDispatcher listener = new ActionDispatcher(convertedView, 12);
        WeakHashMap<View, ViewPropertyAnimatorCompat> viewMap = ViewCompat.a;
        ViewCompat.setOnApplyWindowInsetsListener(convertedView, listener);
        // This runs after the dispatcher is handed to the view. A detached view gets its insets
        // request on first attach.
        InsetsUtils.applyInsetsWhenAttached(convertedView);
    }
}
