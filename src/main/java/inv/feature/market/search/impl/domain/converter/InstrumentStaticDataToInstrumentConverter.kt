/*
 * Turns an InstrumentStaticData record into an Instrument, or returns null when its main type name
 * maps to no InstrumentMainType. Ids, bond params and company data are copied, and missing company
 * fields become empty strings. A display title is then chosen per main type. For ETF and PPIF
 * funds, the title comes from the list returned by itemLister, matched by ticker and class code.
 */
package inv.feature.market.search.impl.domain.converter

import ids.InstrumentId
import instrument.Instrument
import inv.feature.market.search.impl.domain.model.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import java.util.concurrent.CancellationException
import app.analytics11.ItemLister
import app.instrument4.InstrumentStaticData
import text.NameFormatter

class InstrumentStaticDataToInstrumentConverter(
    private val itemLister: ItemLister
) {
    suspend fun convert(staticData: InstrumentStaticData) : Instrument? {
        // Returning null here, before any other work, means an unknown main type never yields a
        // partly built Instrument.
        val type = InstrumentMainType.InstrumentMainTypeMapper.fromName(name = staticData.mainTypeName) ?: return null
        val instrumentId = InstrumentId(ticker = staticData.instrumentId.ticker, classCode = staticData.instrumentId.classCode)
        val bondParams = Instrument.BondParams(
            daysToRedemption = staticData.bondParams?.daysToRedemption
        )

        // When companyData is missing, all three fields become empty strings, so the STOCK and
        // FIXED_ANNUITY branches treat the basic name as absent and use staticData.name.
        val logoUrl = staticData.companyData?.logoUrlSmall ?: ""
        val basicName = staticData.companyData?.basicName ?: ""
        val officialName = staticData.companyData?.officialName ?: ""
        val companyData = Instrument.CompanyData(
            logoUrlSmall = logoUrl,
            basicName = basicName,
            officialName = officialName
        )

        val typeName = staticData.typeName
        // The per-type display name goes into displayTitle, while name keeps the raw staticData.name.
        val fixedName = when (type) {
            InstrumentMainType.STOCK -> {
                if (basicName.isEmpty()) {
                    staticData.name
                } else {
                    // Preferred shares and depositary receipts get a short suffix
                    when (typeName) {
                        "COMMON_STOCK", "STOCK" -> basicName
                        "PREF_STOCK" -> NameFormatter.appendSuffix(basicName, "\u0430\u043f")
                        "DR" -> NameFormatter.appendSuffix(basicName, "\u0434\u0440")
                        else -> basicName
                    }
                }
            }

            InstrumentMainType.BOND -> {
                staticData.name
            }

            InstrumentMainType.BPIF -> {
                // Only these two type names trigger the itemLister call. Other fund types skip it
                // and keep staticData.name.
                if (typeName == "ETF" || typeName == "PPIF") {
                    getSberBpifName(staticData = staticData)
                } else {
                    staticData.name
                }
            }

            InstrumentMainType.FIXED_ANNUITY -> {
                if (basicName.isNotEmpty()) {
                    basicName
                } else {
                    staticData.name
                }
            }
        }

        // The unnamed null fills, by position, the parameter that follows name. instrumentType is
        // derived separately from typeName.
        return Instrument(
            instrumentId = instrumentId,
            isin = staticData.isin,
            exchange = staticData.exchange,
            mainTypeName = staticData.mainTypeName,
            name = staticData.name,
            null,
            bondParams = bondParams,
            companyData = companyData,
            isActiveForTrade = staticData.isActiveForTrade,
            isQualified = staticData.isQualified,
            typeName = staticData.typeName,
            instrumentType = InstrumentType.fromTypeName(typeName),
            displayTitle = fixedName,
            surveyCode = staticData.surveyCode
        )
    }

    // Cancellation is rethrown, any other failure falls back to the static name
    private suspend fun getSberBpifName(staticData: InstrumentStaticData) = try {
        // listItems runs again on every call, so converting several such funds fetches the list
        // once per fund.
        Result.success(itemLister.listItems())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }.getOrNull()
        ?.firstOrNull { fund ->
            fund.ticker == staticData.instrumentId.ticker &&
                    fund.classCode == staticData.instrumentId.classCode
        }
        ?.name ?: staticData.name
}
