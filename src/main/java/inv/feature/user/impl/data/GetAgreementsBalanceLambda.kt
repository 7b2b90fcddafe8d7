/*
 * Returns the repository cache's getAll() result directly, with no suspension or mapping.
 */
package inv.feature.user.impl.data

internal class GetAgreementsBalanceLambda(
    private val repository: AccountsRepositoryImpl,
) {
    operator fun invoke() = repository.cache.getAll()
}
