/*
 * Inserts date separators into a feed that arrives page by page. A separator goes before any item
 * whose publication date is earlier than that of the item before it. lastItem remembers the end of
 * each page so that the next call can compare across the page boundary. Pages must be passed in
 * order to a single instance, because that field is shared between calls.
 */
package trade.dateseparators;

import java.time.LocalDate;
import java.util.List;

import kotlin.collections.CollectionsKt;

import page.IndexedItem;

import app.feed.FeedItem;

public final class DateSeparatorInserter {

    public IndexedItem<FeedItem> lastItem;

    public final List<Object> insertSeparators(List<? extends IndexedItem<FeedItem>> list) {
        // An empty page returns an empty list and leaves lastItem unchanged, so the next page
        // still compares against the earlier page's last item.
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        IndexedItem<FeedItem> indexedItem = this.lastItem;
        List listPlus;
        // The last item of the previous page is prepended so a separator can be placed between pages
        if (indexedItem != null) {
            List withPrevious = CollectionsKt.createListBuilder(list.size() + 1);
            withPrevious.add(indexedItem);
            withPrevious.addAll(list);
            listPlus = CollectionsKt.build(withPrevious);
            if (listPlus == null) {
                listPlus = list;
            }
        } else {
            listPlus = list;
        }
        List listBuilder = CollectionsKt.createListBuilder();
        IndexedItem<FeedItem> lastItem = this.lastItem;
        // On the first page, the first item has no predecessor and is added directly. On later
        // pages, the prepended item is at index 0, which the loop skips, so it is not emitted
        // twice.
        if (lastItem == null) {
            listBuilder.add(list.get(0));
        }
        int lastIndex = CollectionsKt.getLastIndex(listPlus);
        if (1 <= lastIndex) {
            int i = 1;
            while (true) {
                LocalDate localDate = ((FeedItem) ((IndexedItem) listPlus.get(i - 1)).getIndex()).getPublishedAt().toLocalDate();
                Object index = ((IndexedItem) listPlus.get(i)).getIndex();
                // Example: the previous page ended on a Monday item and this one starts on Sunday.
                // Then listPlus is [Mon, Sun, …], and at i = 1 Monday compares greater than
                // Sunday, so a separator goes before the Sunday item.
                if (localDate.compareTo(((FeedItem) index).getPublishedAt().toLocalDate()) > 0) {
                    // The separator takes the full timestamp of the item it precedes.
                    listBuilder.add(new DateSeparatorItem(((FeedItem) ((IndexedItem) listPlus.get(i)).getIndex()).getPublishedAt()));
                }
                listBuilder.add(listPlus.get(i));
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        List result = CollectionsKt.build(listBuilder);
        // Remembers the last item of this page rather than of listPlus; for a nonempty page these
        // are the same item.
        this.lastItem = (IndexedItem) CollectionsKt.lastOrNull(list);
        return result;
    }
}
