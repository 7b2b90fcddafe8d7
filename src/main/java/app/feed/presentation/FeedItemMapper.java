/*
 * Converts one indexed feed item into the model a feed list shows: Interfax main events, research
 * comments and research dailies become FeedEntryModel, and date separators become SeparatorItem.
 * For each entry kind, map reads a matching deps holder and asks its EntryHeaderFormatter for a
 * header with a relative publication time. Where the item has instruments, it turns each one into
 * a row through QuoteRowMapper. The two boolean flags are passed unchanged to buildHeader, where
 * they switch the source title and the type badge on or off.
 */
package app.feed.presentation;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import app.feed.FeedIndexedMainEvent;
import app.feed.FeedIndexedResearchComment;
import app.feed.FeedIndexedResearchDaily;

import dateformat.DateFormatter;

import feed.FeedEntryModel;
import feed.FeedEvent;
import feed.SeparatorItem;
import feed.models.FeedInstrument;
import feed.models.MainEvent;

import inv.design.utils.AutoHeightImageSpan;
import inv.feature.feed.coreui.presentation.model.EntrySource;
import inv.feature.feed.coreui.presentation.model.EntryType;
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentSelectionViewState;
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import trade.dateseparators.DateSeparatorItem;

public final class FeedItemMapper {
    /**
     * Used only for date separator titles; entry headers use the date formatter of their deps
     * holder.
     */
    public final DateFormatter dateFormatter;
    public final InterfaxItemDeps interfaxMapper;
    public final ResearchCommentItemDeps researchCommentMapper;
    public final ResearchDailyItemDeps researchDailyMapper;

    public FeedItemMapper(DateFormatter dateFormatter2, InterfaxItemDeps interfaxItemDeps, ResearchCommentItemDeps researchCommentItemDeps, ResearchDailyItemDeps researchDailyItemDeps) {
        this.dateFormatter = dateFormatter2;
        this.interfaxMapper = interfaxItemDeps;
        this.researchCommentMapper = researchCommentItemDeps;
        this.researchDailyMapper = researchDailyItemDeps;
    }

    /**
     * Returns Object because the result is either a FeedEntryModel or a SeparatorItem; z and z2 go
     * to buildHeader as its source-title and type-badge switches.
     */
    public final Object map(Object obj, boolean z, boolean z2) {
        Object feedEntryModel;
        EntryType entryType;
        if (obj instanceof FeedIndexedMainEvent) {
            FeedIndexedMainEvent feedIndexedMainEvent = (FeedIndexedMainEvent) obj;
            InterfaxItemDeps interfaxItemDeps = this.interfaxMapper;
            // getClass() on the deps holder throws NullPointerException at once if it is null,
            // before any work is done.
            interfaxItemDeps.getClass();
            FeedEvent.ArticleEvent articleEvent = new FeedEvent.ArticleEvent(feedIndexedMainEvent.getMainEvent().getId());
            EntryHeaderFormatter entryHeaderFormatter = interfaxItemDeps.headerFormatter;
            EntrySource entrySource = EntrySource.INTERFAX;
            MainEvent mainEvent = feedIndexedMainEvent.getMainEvent();
            boolean z3 = mainEvent.isComment();
            // Only comment main events get the COMMENT badge; other main events pass a null type,
            // so buildHeader adds no badge even when z2 is true.
            if (z3) {
                entryType = EntryType.COMMENT;
            } else {
                entryType = null;
            }
            SpannedString buildHeader = entryHeaderFormatter.buildHeader(entrySource, entryType, interfaxItemDeps.dateFormatter.formatRelative(mainEvent.getTime()), z, z2);
            String title = mainEvent.getTitle();
            Iterable iterable = feedIndexedMainEvent.getInstruments();
            // collectionSizeOrDefault presizes the list to the instrument count, or to 10 if the
            // iterable is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(interfaxItemDeps.rowMapper.toRow((FeedInstrument) it.next()));
            }
            // The same comment flag z3 also selects the "Comment" or "CommonArticle" label; the
            // last three arguments are null for main events.
            feedEntryModel = new FeedEntryModel(articleEvent, buildHeader, title, arrayList, mainEvent.getSectors(), z3, "Interfax", z3 ? "Comment" : "CommonArticle", (String) null, (String) null, (String) null);
        } else if (obj instanceof FeedIndexedResearchComment) {
            FeedIndexedResearchComment feedIndexedResearchComment = (FeedIndexedResearchComment) obj;
            ResearchCommentItemDeps researchCommentItemDeps = this.researchCommentMapper;
            researchCommentItemDeps.getClass();
            FeedEvent.CommentForwardEvent commentForwardEvent = new FeedEvent.CommentForwardEvent(feedIndexedResearchComment.getComment(), feedIndexedResearchComment.getNewestPack());
            EntryHeaderFormatter entryHeaderFormatter2 = researchCommentItemDeps.headerFormatter;
            // Research comments always use the SIR source and the COMMENT type, so their header
            // shows the badge whenever z2 is true.
            EntrySource entrySource2 = EntrySource.SIR;
            EntryType entryType2 = EntryType.COMMENT;
            ResearchCommentViewState researchCommentViewState = feedIndexedResearchComment.getComment();
            SpannedString buildHeader2 = entryHeaderFormatter2.buildHeader(entrySource2, entryType2, researchCommentItemDeps.dateFormatter.formatRelative(researchCommentViewState.getPublishedAt()), z, z2);
            CharSequence charSequence = researchCommentViewState.getTitle();
            Drawable drawable = researchCommentItemDeps.lightningIcon;
            if (researchCommentViewState.isFlash()) {
                // Flash comments get a lightning icon before the title
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                AutoHeightImageSpan autoHeightImageSpan = new AutoHeightImageSpan(drawable, AutoHeightImageSpan.AutoHeightType.ON_TEXT_HEIGHT);
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append(" ");
                // Flag 17 is SPAN_EXCLUSIVE_EXCLUSIVE: the image span covers only the first space,
                // and the second space keeps the icon off the title, so a title "Rates" becomes
                // icon, space, "Rates".
                spannableStringBuilder.setSpan(autoHeightImageSpan, length, spannableStringBuilder.length(), 17);
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(charSequence);
                charSequence = new SpannedString(spannableStringBuilder);
            }
            Iterable iterable2 = feedIndexedResearchComment.getInstruments();
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                arrayList2.add(researchCommentItemDeps.rowMapper.toRow((FeedInstrument) it2.next()));
            }
            CharSequence charSequence2 = charSequence;
            // Research comments pass an empty sector list.
            List emptyList = CollectionsKt.emptyList();
            String str2 = researchCommentViewState.getType().key;
            // The selection id stays null when the comment has no selection.
            String str3 = (String) null;
            String str4 = researchCommentViewState.getPublicationId();
            ResearchCommentSelectionViewState researchCommentSelectionViewState = researchCommentViewState.getSelection();
            if (researchCommentSelectionViewState != null) {
                str3 = researchCommentSelectionViewState.getId();
            }
            String str5 = str3;
            // Research comments are always flagged true and labelled "Comment", with the type key,
            // publication id and selection id in the last three slots.
            feedEntryModel = new FeedEntryModel(commentForwardEvent, buildHeader2, charSequence2, arrayList2, emptyList, true, "Examplebank", "Comment", str2, str4, str5);
        } else if (obj instanceof FeedIndexedResearchDaily) {
            FeedIndexedResearchDaily feedIndexedResearchDaily = (FeedIndexedResearchDaily) obj;
            ResearchDailyItemDeps researchDailyItemDeps = this.researchDailyMapper;
            researchDailyItemDeps.getClass();
            FeedEvent.DailyForwardEvent dailyForwardEvent = new FeedEvent.DailyForwardEvent(feedIndexedResearchDaily.getDaily(), feedIndexedResearchDaily.getNewestPack());
            EntryHeaderFormatter entryHeaderFormatter3 = researchDailyItemDeps.headerFormatter;
            EntrySource entrySource3 = EntrySource.SIR;
            EntryType entryType3 = EntryType.DAILY;
            ResearchDailyViewState researchDailyViewState = feedIndexedResearchDaily.getDaily();
            SpannedString buildHeader3 = entryHeaderFormatter3.buildHeader(entrySource3, entryType3, researchDailyItemDeps.dateFormatter.formatRelative(researchDailyViewState.getPublishedAt()), z, z2);
            // One empty list fills both the instrument and sector slots, so dailies show no quote
            // rows; the summary, not a title, becomes the entry text.
            List emptyList2 = CollectionsKt.emptyList();
            String str6 = feedIndexedResearchDaily.getType();
            String str7 = feedIndexedResearchDaily.getId();
            String str8 = researchDailyViewState.getSummary();
            // Dailies are flagged false and labelled "Review"; the type and id come from the
            // indexed wrapper, not from the view state.
            feedEntryModel = new FeedEntryModel(dailyForwardEvent, buildHeader3, str8, emptyList2, emptyList2, false, "Examplebank", "Review", str6, str7, (String) null);
        } else if (obj instanceof DateSeparatorItem) {
            // Separators use formatShort rather than the relative format used in entry headers.
            feedEntryModel = new SeparatorItem(this.dateFormatter.formatShort(((DateSeparatorItem) obj).date));
        } else {
            // A null obj matches no instanceof check and reaches this branch, where obj.getClass()
            // throws NullPointerException instead.
            throw new IllegalArgumentException("Unsupported type: " + obj.getClass());
        }
        return feedEntryModel;
    }
}
