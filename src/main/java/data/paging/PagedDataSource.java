/*
 * Contract for a source of meeting details: loadPage suspends through a Continuation, and
 * handleEvent takes one account entity.
 */
package data.paging;

import kotlin.coroutines.Continuation;

import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

public interface PagedDataSource {
    void handleEvent(MeetingAccountEntity meetingAccountEntity);

    Object loadPage(int i, boolean z, Continuation<? super MelteNorMeetingDetails> continuation);
}
