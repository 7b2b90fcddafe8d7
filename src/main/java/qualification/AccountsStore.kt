package qualification

/**
 * Stores whether the user is a qualified investor, from the accounts response while the
 * questionnaire has saved nothing.
 */
interface AccountsStore {
    suspend fun saveUserQualificationIfNeeded(isQualified: Boolean)
}
