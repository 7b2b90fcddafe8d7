/*
 * Immutable holder for the five collaborators a view needs: a talkback describer, a currency
 * subtitle mapper, resource text, an asset error finder and a talkback helper. Go by each field's
 * type rather than its name; feature, for example, holds the CurrencySubTitleMapper.
 */
package app.screen;

import app.format4.TalkbackDescriber;
import app.currency6.CurrencySubTitleMapper;
import app.resources.ResourceText;
import daltetro.AssetErrorFinder;
import inv.accessibility.talkback.TalkbackHelper;

/**
 * Зависимости вью.
 */
public final class ViewDependencies {
    public final TalkbackDescriber router;
    public final CurrencySubTitleMapper feature;
    /**
     * Holds the ResourceText, whatever its name says.
     */
    public final ResourceText analytics;
    public final AssetErrorFinder resources;
    public final TalkbackHelper talkbackHelper;

    /**
     * Stores each argument as given, without null checks, so a null only surfaces when the field
     * is used.
     */
    public ViewDependencies(
        TalkbackDescriber router,
        CurrencySubTitleMapper feature,
        ResourceText analytics,
        AssetErrorFinder resources,
        TalkbackHelper talkbackHelper
    ) {
        this.router = router;
        this.feature = feature;
        this.analytics = analytics;
        this.resources = resources;
        this.talkbackHelper = talkbackHelper;
    }
}
