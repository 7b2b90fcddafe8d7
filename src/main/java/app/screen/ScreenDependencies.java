/*
 * Immutable holder for the five collaborators a screen needs: a talkback describer, a securities
 * asset mapper, resource text, an asset error finder and a talkback helper. Go by each field's
 * type rather than its name; router, for example, holds the TalkbackDescriber.
 */
package app.screen;

import app.format4.TalkbackDescriber;
import app.currency6.SecuritiesAssetMapper;
import app.resources.ResourceText;
import daltetro.AssetErrorFinder;
import inv.accessibility.talkback.TalkbackHelper;

/**
 * Зависимости экрана.
 */
public final class ScreenDependencies {
    public final TalkbackDescriber router;
    public final SecuritiesAssetMapper feature;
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
    public ScreenDependencies(
        TalkbackDescriber router,
        SecuritiesAssetMapper feature,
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
