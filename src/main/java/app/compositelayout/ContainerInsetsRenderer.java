/*
 * Binder step for container components that keeps the inner widget container clear of the system
 * bars. After the wrapped binder runs, it acts only on a ContainerFrameLayout bound to a
 * ComponentGroup. It installs an insets listener on the widget container and makes sure an insets
 * pass happens even when the view is not yet attached.
 */
package app.compositelayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.view.ViewGroup;

import app.ui.frame.ContainerFrameLayout;

import app.render.DelegatingComponentBinder;

import app.component.button.ConstraintEdgeAlignmentCell;


import ru.melrano.investor.R;

import app.accessibility4.InsetsUtils;

public final class ContainerInsetsRenderer extends DelegatingComponentBinder {

    public ContainerInsetsRenderer(ConstraintEdgeAlignmentCell binder) {
        super(binder);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);

        if ((view instanceof ContainerFrameLayout ? (ContainerFrameLayout) view : null) == null) {
            return;
        }
        Component.ComponentGroup componentGroup = component instanceof Component.ComponentGroup ? (Component.ComponentGroup) component : null;
        if (componentGroup == null) {
            return;
        }
        ConstraintLayout convertedView = (ConstraintLayout) view.findViewById(R.id.widget_container);
        // The container's top and bottom margins follow the system bars' insets.
        ViewCompat.setOnApplyWindowInsetsListener(convertedView, (target, insets) -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            params.topMargin = bars.top;
            params.bottomMargin = bars.bottom;
            target.setLayoutParams(params);
            // Insets are returned unconsumed, so children still receive them, and the left and
            // right margins stay as they were.
            return insets;
        });
        // An already attached view would otherwise keep its old margins until some other insets
        // dispatch.
        InsetsUtils.applyInsetsWhenAttached(convertedView);
    }
}
