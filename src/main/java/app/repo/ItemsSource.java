/*
 * Contract for loading meeting details asynchronously by cursor, with a force flag, and for
 * storing one account entity.
 */
package app.repo;

import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

import kotlin.coroutines.Continuation;

public interface ItemsSource {
    Object loadItems(int cursor, boolean force, Continuation<? super MelteNorMeetingDetails> continuation);

    void saveItem(MeetingAccountEntity entity);
}
