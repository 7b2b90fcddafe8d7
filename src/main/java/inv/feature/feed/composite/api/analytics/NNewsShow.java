package inv.feature.feed.composite.api.analytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * News-depth milestones: the number of publications seen on a screen at which the scroll depth
 * is reported, once each.
 */
public enum NNewsShow {
    NEWS_10(10),
    NEWS_20(20),
    NEWS_30(30),
    NEWS_40(40),
    NEWS_50(50);

    public static final List<NNewsShow> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int count;

    NNewsShow(int count) {
        this.count = count;
    }
}
