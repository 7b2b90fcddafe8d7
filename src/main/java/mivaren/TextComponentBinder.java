/*
 * Acts only when the view is a TextView and the component a Component.Text; any other pairing is
 * ignored, and a null text is passed straight to setText with no parsing or styling.
 */
package mivaren;

import android.view.View;
import android.widget.TextView;

import app.render.ComponentBinder;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

/**
 * Sets the raw text of a text component on a TextView.
 */
public final class TextComponentBinder implements ComponentBinder {
    public TextComponentBinder() {
    }

    @Override
    public final void bind(View view, Component component) {
        if (view instanceof TextView) {
            TextView it = (TextView) view;
            if ((component instanceof Component.Text ? (Component.Text) component : null) != null) {
                Component.Text text = (Component.Text) component;
                it.setText(text.text);
            }
        }
    }
}
