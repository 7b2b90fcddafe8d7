package app.workflow.formattedtext;

import android.content.Context;

import app.widget.alert.WidgetConfig;

import markdown.SpanFactoryRegistry;

import markdownnodes.BlockQuoteNode;
import markdownnodes.ImageNode;

import markdowntheme.RenderTheme;

import spanfactories.BlockQuoteSpanFactory;
import markdown.image.ImageSpanFactory;

import ui.common.ThemeAttrs;

import utils.DimensionUtils;

/**
 * Markdown theme and span settings for the formatted-text renderer. Paddings and the primary text
 * colour are resolved once from the given context.
 */
public final class FormattedTextStyle implements WidgetConfig.HeaderListener, WidgetConfig.FooterListener {
    public final int largePadding;
    public final int smallPadding;
    public final int textColorPrimary;

    public FormattedTextStyle(Context context) {
        this.textColorPrimary = ThemeAttrs.resolveColor(android.R.attr.textColorPrimary, context);
        this.smallPadding = DimensionUtils.toPixels(4, context);
        this.largePadding = DimensionUtils.toPixels(10, context);
    }

    @Override
    public void configureTheme(RenderTheme.Builder builder) {
        // No gap above a block. Consecutive blocks are separated by smallPadding instead.
        builder.blockMarginTop = 0;
        builder.blockMargin = this.smallPadding;
    }

    @Override
    public void configureSpans(SpanFactoryRegistry.Builder builder) {
        // Image and block-quote nodes get their own span factories, each built from this style.
        builder.setFactory(ImageNode.class, new ImageSpanFactory(this, 1));
        builder.setFactory(BlockQuoteNode.class, new BlockQuoteSpanFactory(this, 1));
    }
}
