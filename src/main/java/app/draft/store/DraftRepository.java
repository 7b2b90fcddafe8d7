/*
 * Storage contract for drafts keyed by documentId. findDraft returns a single AccountPreferences2,
 * while observeDraft returns a Flow that a collector subscribes to for later values.
 */
package app.draft.store;

import kotlinx.coroutines.flow.Flow;
import portfolio2.AccountPreferences2;

public interface DraftRepository {

    AccountPreferences2 findDraft(String documentId);

    Flow<AccountPreferences2> observeDraft(String documentId);

    void saveDraft(String documentId, String subscriptionPushToken, boolean isDelete);

    void updateDraft(String documentId, String subscriptionPushToken);

    void removeDraft(String documentId, String deviceId);

    void release();

}
