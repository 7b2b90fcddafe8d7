/*
 * Markwon plugin that sets the theme's block margin from a dimension resource and turns off link
 * underlines. It also forwards each tapped link's text to the onLinkClick callback and gives the
 * TextView a touch method so its links react to taps.
 */
package app.text.links;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.ui.text2.LinkTouchMethod;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.MarkwonTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

public final class LinkTextRenderer extends AbstractMarkwonPlugin {

    public final Function1<String, Unit> onLinkClick;
    public final int padding;

    public LinkTextRenderer(Context context, Function1<? super String, Unit> onLinkClick) {
        this.onLinkClick = (Function1<String, Unit>) onLinkClick;
        // Resolved once in pixels when the plugin is built, then reused each time the theme is
        // configured.
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.ds_padding_xxxsmall);
    }

    @Override
    public final void configureTheme(MarkwonTheme.Builder builder) {
        builder.blockMargin(padding);
        builder.isLinkUnderlined(false);
    }

    @Override
    public final void configureConfiguration(MarkwonConfiguration.Builder builder) {
        // Replaces Markwon's link resolver, so a tap runs only onLinkClick with the raw link
        // string.
        builder.linkResolver(new LinkResolver() {
            @Override
            public final void resolve(View view, String link) {
                onLinkClick.invoke(link);
            }
        });
    }

    @Override
    public final void beforeSetText(TextView textView, Spanned spannedText) {
        textView.setMovementMethod(LinkTouchMethod.instance);
    }
}
