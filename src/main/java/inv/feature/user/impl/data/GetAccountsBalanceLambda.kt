/*
 * Returns the repository cache's get() result directly, with no suspension or mapping.
 */
package inv.feature.user.impl.data

internal class GetAccountsBalanceLambda(
    private val repository: AccountsRepositoryImpl,
) {
    operator fun invoke() = repository.cache.get()
}
