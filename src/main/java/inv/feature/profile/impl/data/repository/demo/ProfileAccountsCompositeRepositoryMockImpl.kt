/*
 * Serves profile composite screens and the account list from bundled raw JSON resources parsed
 * with Moshi. A shared flow holds the latest initial profile data. removeAccount parses the
 * initial resource and emits it, which feeds observeAccounts through the mapped accounts flow and
 * releases fetchComposite. The other calls pick a resource by a type string and parse it again on
 * every call.
 */
package inv.feature.profile.impl.data.repository.demo

import android.content.res.Resources
import com.squareup.moshi.Moshi
import inv.feature.profile.impl.data.model.initial.InitialProfileDataResponseDto
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.library.composite.model.CompositeResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import profile.ProfileAccountMapper
import app.profile.ProfileRepository
import ru.melrano.investor.R
import androidx.activity.t_2

class ProfileAccountsCompositeRepositoryMockImpl(
    private val moshi: Moshi,
    private val mapper: ProfileAccountMapper,
    private val resources: Resources
) : ProfileRepository {
    /**
     * Replay of one with DROP_OLDEST keeps only the newest DTO, so emit never suspends and late
     * collectors still receive it.
     */
    private val initialDataFlow = MutableSharedFlow<InitialProfileDataResponseDto>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Maps each account DTO with its position, skipping items the mapper rejects
    private val accountsFlow = initialDataFlow.map { dto ->
        dto.accountItems.mapIndexedNotNull { index, item -> mapper.mapItem(item, index) }
    }

    override suspend fun fetchComposite(): CompositeResponse {
        // Suspends until the first emission, so removeAccount must have run once before this
        // returns.
        return initialDataFlow.first().initialScreen
    }

    override suspend fun updateProfile(
        itemId: String,
        itemType: String,
        action: String
    ): CompositeResponse {
        // Any itemType other than "marketplaces" falls through to the reports resource; itemId and
        // action are not read.
        val res = when (itemType) {
            "marketplaces" -> R.raw.marketplaces
            else -> R.raw.reports
        }
        // requireNotNull throws IllegalArgumentException when the JSON parses to null.
        return moshi.adapter(CompositeResponse::class.java)
            .fromJson(resources.openRawResource(res).bufferedReader().use { it.readText() })
            .let(::requireNotNull)
    }

    override fun clearCache() = null

    override suspend fun changePassword(
        accountId: String,
        accountType: String
    ): CompositeResponse {
        // Branches compare against lowercased constants, so "brokerage" matches but "BROKERAGE"
        // falls to closed accounts.
        return when (accountType) {
            "BROKERAGE".lowercase() -> R.raw.brokerage
            "IIA".lowercase() -> R.raw.iia
            else -> R.raw.closed_accounts
        }.let { res ->
            moshi.adapter(CompositeResponse::class.java)
                .fromJson(resources.openRawResource(res).bufferedReader().use { it.readText() })
                .let(::requireNotNull)
        }
    }

    override fun observeAccounts(): Flow<List<ProfileAccountItem>> {
        return accountsFlow
    }

    override suspend fun removeAccount(accountId: String?) {
        val dto = moshi.adapter(InitialProfileDataResponseDto::class.java)
            .fromJson(resources.openRawResource(R.raw.initial).bufferedReader().use { it.readText() })
            .let(::requireNotNull)
        // Replaces the replayed value, which reruns the accounts mapping for every collector;
        // accountId is not read.
        initialDataFlow.emit(dto)
    }
}
