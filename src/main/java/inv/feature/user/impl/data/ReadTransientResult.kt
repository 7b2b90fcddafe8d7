/*
 * Returns the repository's transientResult field, which storeTransientResult writes.
 */
package inv.feature.user.impl.data

internal fun AccountsRepositoryImpl.readTransientResult() = transientResult
