/*
 * Markwon plugin that passes theme and span-factory setup on to the plugin lists in WidgetConfig.
 * It also rewrites HTML line-break tags before parsing and installs the configured link resolver.
 * Each hook reads config when Markwon calls it, so all three hooks see the same config instance.
 */
package app.widget.alert;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;

import io.noties.markwon.core.MarkwonTheme;

import java.util.List;

/**
 * Адаптер, применяющий обработчики из {@link WidgetConfig}.
 *
 */

public final class WidgetListenerAdapter extends AbstractMarkwonPlugin {

    public final WidgetConfig config;

    public WidgetListenerAdapter(WidgetConfig config) {
        this.config = config;
    }

    @Override
    public final void configureTheme(MarkwonTheme.Builder builder) {
        // headerHandlers run configureTheme in list order on the shared builder, so a later plugin
        // can override an earlier one's settings; a null list is skipped.
        List<MarkwonPlugin> headers = config.headerHandlers;
        if (headers != null) {
            for (MarkwonPlugin headerHandler : headers) {
                headerHandler.configureTheme(builder);
            }
        }
    }

    @Override
    public final void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        // footerHandlers run configureSpansFactory in list order on the same builder, with the
        // same null-list skip.
        List<MarkwonPlugin> footers = config.footerHandlers;
        if (footers != null) {
            for (MarkwonPlugin footerHandler : footers) {
                footerHandler.configureSpansFactory(builder);
            }
        }
    }

    @Override
    public final String processMarkdown(String str) {
        // Matches "<br>", "<br >", "<br/>" and "<br />" case-sensitively, so "a<br/>b" becomes
        // "a", a newline, then "b", while "<BR>" is left as is.
        return str.replaceAll("<br ?/?>", "\n");
    }

    @Override
    public final void configureConfiguration(MarkwonConfiguration.Builder builder) {
        LinkResolver defaults = config.defaults;
        // A null default leaves the existing link resolver unchanged.
        if (defaults != null) {
            builder.linkResolver(defaults);
        }
    }
}
