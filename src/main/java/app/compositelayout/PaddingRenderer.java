/*
 * Binder step that pads the widget container of a container view by the content inset from the
 * component's scroll settings. After the wrapped binder runs, it acts only on a
 * ContainerFrameLayout bound to a ComponentGroup whose scroll has a content inset. Each side is
 * converted from dp to pixels.
 */
package app.compositelayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import ru.melrano.investor.R;

import app.ui.frame.ContainerFrameLayout;

import app.scroll.state.Scroll;

import app.text.identity.DensityUtils;

import layout.margin.Margin;

import quiz.QuizComponentBinder;

import app.render.DelegatingComponentBinder;

public final class PaddingRenderer extends DelegatingComponentBinder {

    public PaddingRenderer(QuizComponentBinder binder) {
        super(binder);
    }

    @Override
    public void bind(View view, Component component) {
        Scroll scroll;
        super.bind(view, component);
        ContainerFrameLayout viewGroup = view instanceof ContainerFrameLayout ? (ContainerFrameLayout) view : null;
        if (viewGroup == null) {
            return;
        }
        Component.ComponentGroup groupComponent = component instanceof Component.ComponentGroup ? (Component.ComponentGroup) component : null;
        if (groupComponent == null) {
            return;
        }
        ConstraintLayout widgetContainer = (ConstraintLayout) viewGroup.findViewById(R.id.widget_container);

        Component.ComponentGroup groupComponent2 = component instanceof Component.ComponentGroup ? (Component.ComponentGroup) component : null;
        // With no scroll or no inset the method returns early, so the existing padding is kept.
        Margin margin = (groupComponent2 == null || (scroll = groupComponent2.scroll) == null) ? null : scroll.getContentInset();
        if (margin == null) {
            return;
        }
        // A missing side becomes 0 px; for example, top 8 with the rest null gives padding (0,
        // dpToPx(8), 0, 0).
        Integer num = margin.top;
        int top = num != null ? DensityUtils.dpToPx(num.intValue()) : 0;
        Integer num2 = margin.bottom;
        int bottom = num2 != null ? DensityUtils.dpToPx(num2.intValue()) : 0;
        Integer num3 = margin.left;
        int l = num3 != null ? DensityUtils.dpToPx(num3.intValue()) : 0;
        Integer num4 = margin.right;
        // setPadding takes left, top, right, bottom, which is why the values are reordered here.
        widgetContainer.setPadding(l, top, num4 != null ? DensityUtils.dpToPx(num4.intValue()) : 0, bottom);
    }
}
