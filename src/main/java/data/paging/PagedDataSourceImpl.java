/*
 * Implements PagedDataSource by forwarding each call unchanged to one ItemsSource: handleEvent
 * becomes saveItem and loadPage becomes loadItems.
 */
package data.paging;

import kotlin.coroutines.Continuation;

import app.repo.ItemsSource;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

public final class PagedDataSourceImpl implements PagedDataSource {
    public final ItemsSource source;

    public PagedDataSourceImpl(ItemsSource itemsSource) {
        this.source = itemsSource;
    }

    @Override // data.paging.PagedDataSource
    public final void handleEvent(MeetingAccountEntity meetingAccountEntity) {
        this.source.saveItem(meetingAccountEntity);
    }

    @Override // data.paging.PagedDataSource
    public final Object loadPage(int pageNumber, boolean onlyLocal, Continuation<? super MelteNorMeetingDetails> continuation) {
        // The continuation is passed straight through, so the returned Object is exactly what the
        // suspending loadItems hands back.
        return this.source.loadItems(pageNumber, onlyLocal, continuation);
    }
}
