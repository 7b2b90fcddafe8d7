/*
 * Carries the plugin lists and the optional link resolver that WidgetListenerAdapter applies when
 * Markwon builds its theme, span factory and configuration.
 */
package app.widget.alert;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;

import io.noties.markwon.core.MarkwonTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Набор обработчиков для {@link WidgetListenerAdapter}.
 *
 */
public final class WidgetConfig {

    public final List<MarkwonPlugin> headerHandlers;
    public final List<MarkwonPlugin> footerHandlers;
    public final LinkResolver defaults;

    /**
     * The lists are stored as given, not copied, so entries the caller adds later are still seen
     * by the adapter. Either list or the resolver may be null, and the adapter skips it.
     */
    public WidgetConfig(ArrayList<MarkwonPlugin> arrayList, ArrayList<MarkwonPlugin> arrayList2, LinkResolver amountSums) {
        this.headerHandlers = arrayList;
        this.footerHandlers = arrayList2;
        this.defaults = amountSums;
    }

    public interface HeaderHandler {
        void handle2(MarkwonTheme.Builder builder);
    }

    public interface FooterHandler {
        void handle(MarkwonSpansFactory.Builder builder);
    }
}
