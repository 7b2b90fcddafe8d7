/*
 * Connects news-feed callbacks to a ReadStatusRepository that keeps per-message read state, and
 * forwards show and click events to PushAnalytics. showItems syncs the repository with a filtered
 * list of notifications, trackItemEvent adds shown items of the listed types as unread, and
 * onItemEvent marks a clicked item as read. Send times arrive as strings and go through parseDate;
 * entries whose time cannot be parsed are skipped, not stored. The state exposed to callers is the
 * repository's loading flow, taken once at construction.
 */
package inv.library.notification.readunread.impl.domain.interactor;

import util.time.DateFormatters;

import notificationdto.NotificationBriefDto;

import app.notification2.NotificationBriefData;

import news.feed2.NewsFeedCallbacks;

import app.notifications.api.ReadStatusRepository;

import analytics.push.PushAnalytics;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.StateFlow;

public final class NotificationReadUnreadInteractorImpl implements NewsFeedCallbacks {
    public final PushAnalytics analytics;
    public final StateFlow<Boolean> readyState;
    public final ReadStatusRepository repository;
    // Types whose shown notifications are stored as unread
    public static final int[] typeIds = {591, 592, 595, 596};

    public NotificationReadUnreadInteractorImpl(ReadStatusRepository repository, PushAnalytics analytics) {
        this.repository = repository;
        this.analytics = analytics;
        this.readyState = repository.getLoading();
    }

    // Tries date-time with or without offset first, then a plain date; null if nothing parses
    public static LocalDateTime parseDate(String str) {
        LocalDateTime o;
        try {
            // The date part uses dots, so a '-' or '+' is taken as the sign of an offset after the
            // time, and the pattern with Z is tried.
            if (StringsKt.contains(str, "-", false) || StringsKt.contains(str, "+", false)) {
                o = DateFormatters.parseDateTime("dd.MM.yyyy HH:mm:ss Z", str);
            } else {
                o = DateFormatters.parseDateTime("dd.MM.yyyy HH:mm:ss", str);
            }
        } catch (DateTimeParseException unused) {
            // A failed parse is caught and falls through to the date-only attempt instead of
            // propagating.
            o = null;
        }
        if (o != null) {
            return o;
        }
        try {
            return DateFormatters.parseDate("dd.MM.yyyy", str);
        } catch (DateTimeParseException unused2) {
            // o is null at this point, so a string that matches none of the patterns yields null.
            return o;
        }
    }

    @Override
    public final void clear() {
        this.repository.markAllAsRead();
    }

    @Override
    public final StateFlow<Boolean> observeState() {
        return this.readyState;
    }

    @Override
    public final void onItemEvent(Integer type, String messageId, String category, String action, String label) {
        // The item is marked read before the click is tracked, whatever its type.
        this.repository.markAsRead(messageId);
        this.analytics.trackClick(category, action, type, label);
    }

    @Override
    public final void showItems(ArrayList arrayList) {
        List mutableList = CollectionsKt.toMutableList(arrayList);
        Function1 shouldRemove = PreloadResultFilter.INSTANCE;
        // Filtering a mutable copy leaves the caller's list untouched; items for which
        // PreloadResultFilter returns true are dropped before any parsing.
        mutableList.removeIf(item -> (Boolean) shouldRemove.invoke(item));
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = mutableList.iterator();
        while (it2.hasNext()) {
            NotificationBriefDto notificationBriefData = (NotificationBriefDto) it2.next();
            LocalDateTime parseDate = parseDate(notificationBriefData.getSentAt());
            // An unparseable sentAt maps to null and the item is skipped, so it never reaches
            // syncReadStatus; the read flag is taken from the DTO.
            NotificationBriefData notificationBriefData2 = parseDate != null ? new NotificationBriefData(notificationBriefData.getMessageId(), parseDate, notificationBriefData.getRead()) : null;
            if (notificationBriefData2 != null) {
                arrayList2.add(notificationBriefData2);
            }
        }
        // Still called when every item was dropped, with an empty list.
        this.repository.syncReadStatus(arrayList2);
    }

    @Override
    public final void trackItemEvent(String messageId, String sentAt, Integer type, String label) {
        boolean contains;
        // A null type never matches typeIds.
        if (type != null) {
            contains = ArraysKt.contains(typeIds, type.intValue());
        } else {
            contains = false;
        }
        if (contains) {
            // Stored only for a listed type with a non-null messageId and a sentAt that parses,
            // always as unread.
            LocalDateTime parseDate = sentAt != null ? parseDate(sentAt) : null;
            if (messageId != null && parseDate != null) {
                NotificationBriefData notificationBriefData = new NotificationBriefData(messageId, parseDate, false);
                this.repository.addNotification(notificationBriefData);
            }
        }
        // Show tracking runs on every call, including unlisted types and items that were not
        // stored.
        this.analytics.trackShow(type, label);
    }
}
