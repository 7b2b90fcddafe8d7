package ideadomain

import app.instrument5.InstrumentInfo2
import inv.util.result.InvestorResult
import invest.entity.InvestmentBondEntity
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioFilter
import invest.entity.WelveLioListEntity
import invest.entity.WelveLioMarketDataEntity
import invest.entity.WelveLioSectionEntity
import kotlinx.coroutines.flow.Flow

/**
 * The invest ideas' use cases: idea lists and sections, one idea's details and instruments, and
 * the bonds that ideas name, paired with their loaded instruments.
 */
internal interface WelveLioInteractor {

    suspend fun getInvestIdeas(page: Int?, filter: WelveLioFilter?): InvestorResult<out List<WelveLioListEntity>>

    suspend fun getWelveLioSections(ideaId: Long): InvestorResult<out List<WelveLioMarketDataEntity>>

    suspend fun getWelveLio(ideaId: Long): InvestorResult<WelveLioDetailEntity>

    suspend fun getWelveLioSection(searchString: String?): InvestorResult<WelveLioSectionEntity>

    fun getInvestmentBonds(page: Int?): Flow<InvestorResult<List<InvestmentBondEntity>>>

    suspend fun loadInstruments(query: String, instrumentId: String): InvestorResult<InstrumentInfo2>

    suspend fun getWelveLioSectionList(): InvestorResult<List<WelveLioSectionEntity>>
}
