/*
 * Markwon plugin that themes formatted-text rendering. The primary text color and two paddings,
 * 4dp and 10dp, are resolved once from the given Context in the constructor. The theme step sets
 * the heading break and the block margin, and the span step installs custom factories for images
 * and block quotes, each of which receives this plugin.
 */
package app.workflow.formattedtext;

import android.content.Context;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Image;

import io.noties.markwon.core.MarkwonTheme;

import markdown.image.LeadingMarginSpanFactory;
import markdown.image.ImageSpanFactory;

import ui.common.ThemeAttrs;

import ui.common.ViewResourcesKt;

public final class FormattedTextStyle extends AbstractMarkwonPlugin {
    public final int largePadding;
    public final int smallPadding;
    public final int textColorPrimary;

    public FormattedTextStyle(Context context) {
        // Resolved against the theme of the given context, so a context without that theme
        // attribute set yields its fallback.
        this.textColorPrimary = ThemeAttrs.resolveColor(android.R.attr.textColorPrimary, context);
        // Both paddings are converted to pixels here for the context's screen density, so they are
        // fixed for the life of the plugin.
        this.smallPadding = ViewResourcesKt.dpToPx(4, context);
        this.largePadding = ViewResourcesKt.dpToPx(10, context);
    }

    @Override
    public void configureTheme(MarkwonTheme.Builder builder) {
        // No break line under headings. Blocks are indented by smallPadding.
        builder.headingBreakHeight(0);
        builder.blockMargin(this.smallPadding);
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        // Each factory is given this plugin instance together with the argument 1.
        builder.setFactory(Image.class, new ImageSpanFactory(this, 1));
        builder.setFactory(BlockQuote.class, new LeadingMarginSpanFactory(this, 1));
    }
}
