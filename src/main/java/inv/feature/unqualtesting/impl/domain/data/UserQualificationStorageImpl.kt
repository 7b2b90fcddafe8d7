/*
 * Stores the user's qualification flag in the preference source, with one mutex serialising both
 * writes. After saveUserQualification has run, saveUserQualificationIfNeeded stops writing, so the
 * value taken from user info is not overwritten by a later conditional call.
 */
package inv.feature.unqualtesting.impl.domain.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import qualification.AccountsStore
import qualification.PreferenceSource
import questionnaire.result.model.UserInfo

class UserQualificationStorageImpl constructor(
    private val dataSource: PreferenceSource
) : AccountsStore {

    private val mutex = Mutex()
    /**
     * Set only by saveUserQualification and never reset here, so it lasts for this instance's
     * lifetime.
     */
    private var qualificationSaved = false

    override suspend fun saveUserQualificationIfNeeded(isQualified: Boolean) {
        mutex.withLock {
            if (!qualificationSaved) {
                dataSource.setQualified(isQualified)
            }
        }
    }

    override suspend fun saveUserQualification(userInfo: UserInfo) {
        mutex.withLock {
            dataSource.setQualified(userInfo.isQualified)
            qualificationSaved = true
        }
    }
}
