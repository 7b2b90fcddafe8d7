/*
 * Stores three values: a confirmation summary, a selected meeting account and meeting details.
 * Each is written through its setter and read back through the matching getter.
 */
package app.meltenor.cache;

import app.confirmation.ConfirmationSummary;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

public interface MelteNorCache {

    ConfirmationSummary getConfirmationSummary();

    void setConfirmationSummary(ConfirmationSummary details);

    MeetingAccountEntity getSelectedAccountKey();

    void setSelectedAccountKey(MeetingAccountEntity key);

    MelteNorMeetingDetails getMeetingDetails();

    void setMeetingDetails(MelteNorMeetingDetails details);
}
