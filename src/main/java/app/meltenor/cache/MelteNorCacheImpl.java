/*
 * Keeps all three values in one TimedCache, taken from the account API under the key
 * CORP_ACTION_MEETING_CACHE. Each value is stored under its own string key and read back by its
 * class.
 */
package app.meltenor.cache;

import account.AccountApi;
import app.cache.TimedCache;
import app.confirmation.ConfirmationSummary;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;

public class MelteNorCacheImpl implements MelteNorCache {

    public final TimedCache cache;

    public MelteNorCacheImpl(AccountApi accountApi) {
        // Built once in the constructor, so the three values of one instance share this cache.
        this.cache = accountApi.getFirst().forKey("CORP_ACTION_MEETING_CACHE").build();
    }

    @Override
    public ConfirmationSummary getConfirmationSummary() {
        // Each getter must use the same key string as its setter. The class argument tells
        // getValue which type to read, and the cast relies on that type matching.
        return (ConfirmationSummary) cache.getValue(ConfirmationSummary.class, "CONFIRMATION_SUMMARY");
    }

    @Override
    public void setConfirmationSummary(ConfirmationSummary details) {
        cache.put("CONFIRMATION_SUMMARY", details);
    }

    @Override
    public MeetingAccountEntity getSelectedAccountKey() {
        return (MeetingAccountEntity) cache.getValue(MeetingAccountEntity.class, "SELECTED_ACCOUNT_KEY");
    }

    @Override
    public void setSelectedAccountKey(MeetingAccountEntity key) {
        cache.put("SELECTED_ACCOUNT_KEY", key);
    }

    @Override
    public MelteNorMeetingDetails getMeetingDetails() {
        return (MelteNorMeetingDetails) cache.getValue(MelteNorMeetingDetails.class, "MEETING_DETAILS");
    }

    @Override
    public void setMeetingDetails(MelteNorMeetingDetails details) {
        cache.put("MEETING_DETAILS", details);
    }
}
