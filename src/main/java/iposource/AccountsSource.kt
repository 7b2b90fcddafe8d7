package iposource

import ipo.entity.AccountSummary

/** The order form's view of the offering whose detail was loaded last. */
interface AccountsSource {
    suspend fun fetchAccountSummary(): AccountSummary
}
