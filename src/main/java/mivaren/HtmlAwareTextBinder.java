/*
 * Binds a text component in two passes. First the delegate passed to super runs, which is a
 * TextComponentBinder here. Then, if the view is a TextView and the component a Component.Text,
 * one of two further binders runs, chosen by the text's format.
 */
package mivaren;

import android.view.View;
import android.widget.TextView;

import app.render.ComponentBinder;
import app.render.DelegatingComponentBinder;

import cms.style.TextStyleBinder;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class HtmlAwareTextBinder extends DelegatingComponentBinder {

    public final ComponentBinder htmlTextBinder;

    public final ComponentBinder plainTextBinder;

    public HtmlAwareTextBinder(TextComponentBinder rawTextComponentBinder,
                               TextStyleBinder plainTextBinder,
                               StringResourceTextBinder htmlTextBinder) {
        super(rawTextComponentBinder);
        this.plainTextBinder = plainTextBinder;
        this.htmlTextBinder = htmlTextBinder;
    }

    @Override
    public final void bind(View view, Component component) {
        super.bind(view, component);
        // Views that are not TextViews, and components that are not text, get only the delegate's
        // binding.
        if (view instanceof TextView) {
            boolean isText = component instanceof Component.Text;
            if (isText) {
                Component.Text text = (Component.Text) component;
                // HTML goes to the StringResourceTextBinder; any other format, including null,
                // goes to the TextStyleBinder.
                if (text.format == Component.Text.Format.HTML) {
                    this.htmlTextBinder.bind(view, component);
                } else {
                    this.plainTextBinder.bind(view, component);
                }
            }
        }
    }
}
