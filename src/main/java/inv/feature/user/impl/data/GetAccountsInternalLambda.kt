/*
 * Suspending callable that delegates straight to the repository's internal accounts lookup.
 */
package inv.feature.user.impl.data

internal class GetAccountsInternalLambda(
    private val repository: AccountsRepositoryImpl,
) {
    suspend operator fun invoke() = repository.getAccountsInternal()
}
