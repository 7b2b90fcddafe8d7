/*
 * Turns feed sectors and feed sources into one read-only list of FeedFilter entries, sectors first
 * and sources after, each in its input order. Sector filters take the sector's name and id with
 * the flag true. Source filters take a localized source name, the enum ordinal as id, and the flag
 * false.
 */
package app.feed.presentation;

import android.content.Context;

import feed.FeedFilter;
import feed.models.FeedSector;

import inv.feature.feed.core.api.domain.model.FeedSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class FeedFilterMapper {
    public final Context context;

    public FeedFilterMapper(Context context2) {
        this.context = context2;
    }

    public final List<FeedFilter> buildFilters(List<? extends FeedSource> list, List<FeedSector> list2) {
        List<FeedFilter> listBuilder = CollectionsKt.createListBuilder();
        Iterable<FeedSector> iterable = list2;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (FeedSector feedSector : iterable) {
            arrayList.add(new FeedFilter(feedSector.getName(), feedSector.getId(), true));
        }
        listBuilder.addAll(arrayList);
        for (FeedSource feedSource : list) {
            int ordinal = feedSource.ordinal();
            int ordinal2 = feedSource.ordinal();
            String str;
            // Only ordinals 0 and 1 have a name; any further FeedSource constant throws
            // NoWhenBranchMatchedException.
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                str = this.context.getString(R.string.feed_coreui_source_interfax);
            } else {
                str = this.context.getString(R.string.feed_coreui_source_cib);
            }
            listBuilder.add(new FeedFilter(str, ordinal, false));
        }
        return CollectionsKt.build(listBuilder);
    }
}
