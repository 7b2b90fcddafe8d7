/*
 * After the base delegate has bound the view, replaces a TextView's text with the text that the
 * StringSpanFactory parses from a Component.Text. Link handling is switched on when the parsed
 * result is marked clickable.
 */
package mivaren;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.render.DelegatingComponentBinder;

import app.support.util.FragmentResults;

import html.spans.ParsedText;
import html.spans.StringSpanFactory;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class StringResourceTextBinder extends DelegatingComponentBinder {

    public final StringSpanFactory stringResourceResolver;

    public StringResourceTextBinder(FragmentResults commonTextBinder, StringSpanFactory stringResourceResolver) {
        super(commonTextBinder);
        this.stringResourceResolver = stringResourceResolver;
    }

    @Override
    public final void bind(View view, Component component) {
        super.bind(view, component);
        if (view instanceof TextView) {
            TextView it = (TextView) view;
            boolean isText = component instanceof Component.Text;
            if (isText) {
                Component.Text text = (Component.Text) component;
                // A null text, a view that is not a TextView or a component that is not text
                // leaves the view as the delegate left it.
                if (text.text != null) {
                    ParsedText string = this.stringResourceResolver.create(text.text);
                    // If the factory returns null, nothing more is set and the text from the
                    // earlier binding stays.
                    if (string != null) {
                        it.setText(string.text);
                        // Links in the parsed text only react to taps with a movement method set
                        if (string.clickable) {
                            it.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        }
    }
}
