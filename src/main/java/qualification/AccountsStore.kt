package qualification

import questionnaire.result.model.UserInfo

/**
 * Stores whether the user is a qualified investor, from the accounts response while the
 * questionnaire has saved nothing.
 */
interface AccountsStore {
    suspend fun saveUserQualificationIfNeeded(isQualified: Boolean)

    /** Stores the flag of a questionnaire answer; the accounts fallback no longer overwrites it. */
    suspend fun saveUserQualification(userInfo: UserInfo)
}
