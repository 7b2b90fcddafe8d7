/*
 * Serves the portfolio API offline from JSON files bundled as raw resources, parsed with Moshi on
 * the IO dispatcher. Reads return the same file content on every call, while the rename call and
 * the list queries touch no data.
 */
package inv.feature.portfolio.core.impl.data.service.demo

import android.content.res.Resources
import okio.buffer
import okio.source
import com.squareup.moshi.Moshi
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto
import inv.feature.portfolio.core.impl.data.model.AgreementsResponseDto
import inv.feature.portfolio.core.impl.data.model.ExratePostBodyDto
import inv.feature.portfolio.core.impl.data.model.ExrateResponseDto
import inv.feature.portfolio.core.impl.data.model.RenameAgreementDto
import inv.feature.portfolio.core.impl.data.model.SberBpifDto
import kotlinx.coroutines.withContext
import retrofit2.Response as ApiResult
import ru.melrano.investor.R
import app.instrument.sync.PortfolioApi

public class DemoPortfolioCoreService(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val moshi: Moshi,
) : PortfolioApi {
    
    /**
     * use closes the resource stream even when parsing throws, and requireNotNull turns a JSON
     * null document into an IllegalArgumentException instead of a null result.
     */
    override suspend fun getAccounts(): AccountsResponseDto {
        return withContext(dispatcher.ioDispatcher) {
            requireNotNull(
                resources.openRawResource(R.raw.portfolio_core_account_get_all).source().buffer()
                    .use { moshi.adapter(AccountsResponseDto::class.java).fromJson(it) }
            )
        }
    }

    override suspend fun getAgreements(): AgreementsResponseDto {
        return withContext(dispatcher.ioDispatcher) {
            requireNotNull(
                resources.openRawResource(R.raw.portfolio_core_agreement_get_all).source().buffer()
                    .use { moshi.adapter(AgreementsResponseDto::class.java).fromJson(it) }
            )
        }
    }

    /**
     * The new name is not kept, so getAgreements still returns the unchanged resource content.
     */
    override suspend fun updateAgreement(dto: RenameAgreementDto): ApiResult<Unit> = ApiResult.success(Unit)

    /**
     * The query is ignored, so every search returns an empty list.
     */
    override suspend fun getBpifs(query: String): List<SberBpifDto> = emptyList()

    /**
     * Exchange rates are never available here: the request body is ignored and the list is always
     * empty.
     */
    override suspend fun getExrates(dto: ExratePostBodyDto): List<ExrateResponseDto> = emptyList()
}
