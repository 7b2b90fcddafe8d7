/*
 * Supplies the ViewPager2 pages of an instrument detail screen, one per entry of sections, in list
 * order. createFragment builds a screen object for the section at the requested position from the
 * instrument, its trading state and the last price. It then has the fragment manager's factory
 * instantiate the page with that screen as its argument. The latest overview page is kept through
 * a weak reference. getSectionIndex lets callers find the tab position of a section.
 */
package app.instrument2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import inv.feature.infoservice.elrano.instrument.presentation.model.InstrumentDetailIndicatorsScreen
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.core.domain.model.SettlementType
import inv.feature.instrument.coupons.presentation.navigation.InstrumentDetailCouponsScreen
import inv.feature.instrument.dividend.presentation.navigation.InstrumentDetailDividendScreen
import inv.feature.instrument.dom.presentation.DomScreen
import inv.feature.instrument.history.presentation.navigation.InstrumentDetailHistoryScreen
import inv.feature.instrument.news.presentation.navigation.InstrumentDetailNewsCompositeScreen
import inv.feature.instrument.news.presentation.navigation.InstrumentDetailNewsScreen
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen
import inv.library.config.api.domain.model.OperationType
import inv.convey.screen.FragmentScreen
import unnamed.CommonUtils2

import instrument.listener.SectionIndexProvider
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import news.flags.NewsFlags

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Currency
import inv.feature.instrument.coupons.presentation.InstrumentDetailCouponsFragment
import inv.feature.instrument.dividend.presentation.InstrumentDetailDividendFragment
import inv.feature.instrument.dom.presentation.InstrumentDetailDomFragment
import inv.feature.instrument.history.presentation.InstrumentDetailHistoryFragment
import inv.feature.instrument.news.presentation.InstrumentDetailNewsCompositeFragment
import inv.feature.instrument.news.presentation.InstrumentDetailNewsFragment
import inv.feature.infoservice.elrano.instrument.presentation.fragment.InstrumentActualIndicatorsFragment

class InstrumentDetailPagerAdapter(
  private val fragmentManager: FragmentManager,
  lifecycle: Lifecycle,
  private val sections: List<InstrumentScreenSection>,
  private val instrument: InstrumentDetail,
  private val tradingState: InstrumentMarketData?,
  private val lastPrice: BigDecimal?,
  private val showDom: Boolean,
  private val featureFlags: NewsFlags,
) : FragmentStateAdapter(fragmentManager, lifecycle), SectionIndexProvider {

  /**
   * Replaced each time an overview page is created. It holds null before that, and the weak
   * reference lets the page be collected even while the adapter still holds it.
   */
  var overviewFragment: WeakReference<Fragment> = WeakReference(null)
    private set

  override fun createFragment(position: Int): Fragment {
    // This has no else branch, so a new instrument family must get a mapping here before this
    // compiles. Futures map to the stocks operation type. Currencies get FX_TOD only for FX_TOD
    // settlement and FX_TOM for any other settlement type. Only the overview page uses the result.
    val operationType = when (instrument.instrumentType.family) {
      InstrumentTypeFamily.STOCKS -> OperationType.STOCKS
      InstrumentTypeFamily.BONDS -> OperationType.BONDS
      InstrumentTypeFamily.CURRENCIES -> when (instrument.settlementType) {
        SettlementType.FX_TOD -> OperationType.FX_TOD
        else -> OperationType.FX_TOM
      }

      InstrumentTypeFamily.FUNDS -> OperationType.FUNDS
      InstrumentTypeFamily.FUTURE -> OperationType.STOCKS
    }

    // True only for this exact status string. A null trading state also counts as unavailable.
    val isInstrumentAvailable = tradingState?.tradingStatus == "TRADING_AVAILABLE"
    val instrumentId = instrument.instrumentId
    val instrumentType = instrument.instrumentType
    val instrumentMinStep = instrument.minStep
    val instrumentIsin = instrument.isin

    // ViewPager2 asks only for positions below getItemCount, which is the size of sections.
    val section = sections[position]

    return when (section) {
      InstrumentScreenSection.COUPONS -> createPage(
          InstrumentDetailCouponsScreen(
            instrumentId.ticker,
            instrumentId.classCode,
            instrumentType = instrumentType.type,
            instrumentIsin
          )
        )

      // A null minimum step is passed to the order book screen as zero.
      InstrumentScreenSection.DOM -> createPage(
          DomScreen(
            instrumentId.ticker,
            instrumentId.classCode,
            instrumentExchange = instrument.exchange,
            instrumentCurrency = instrument.currency,
            instrumentTypeFamily = instrumentType.family,
            instrument.settlementType,
            instrument.isActiveForTrade,
            showDom,
            lastPrice,
            minStep = instrumentMinStep ?: BigDecimal.ZERO
          )
        )

      // The dividend screen receives the instrument's id as well as its ticker and class code.
      InstrumentScreenSection.DIVIDEND -> createPage(
          InstrumentDetailDividendScreen(
            instrumentId = instrument.id,
            instrumentId.ticker,
            instrumentId.classCode,
            instrumentType = instrumentType.type,
            instrument.isin
          )
        )

      InstrumentScreenSection.FINANCIAL_INDICATORS -> createPage(
          InstrumentDetailIndicatorsScreen(instrumentId = instrument.id)
        )

      // The flag chooses between the composite news screen, which takes only the issuer and ISIN,
      // and the plain news screen, which also takes the type and family.
      InstrumentScreenSection.NEWS ->
        if (featureFlags.isInstrumentNewsEnabled()) {
          createPage(
              InstrumentDetailNewsCompositeScreen(
                instrument.issuerId,
                instrumentIsin,
              ),
            )
        } else {
          createPage(
              InstrumentDetailNewsScreen(
                instrument.issuerId,
                instrument.isin,
                instrumentType = instrumentType.type,
                instrumentTypeFamily = instrumentType.family,
              ),
            )
        }

      InstrumentScreenSection.OPERATIONS_HISTORY -> createPage(
          InstrumentDetailHistoryScreen(
            instrumentId = instrument.id,
            instrumentType = instrumentType.type,
            instrumentTypeFamily = instrumentType.family
          )
        )

      InstrumentScreenSection.OVERVIEW -> {
        // Falls back to the instrument's currency code when there is no trading state.
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        val instrumentCurrency = tradingState?.currency ?: Currency.getInstance(instrument.currency)

        // Bonds always use 6 decimal places. Other families use the decimals of their minimum step
        // once trailing zeros are stripped, so 0.0100 gives 2 and a null step gives 0.
        val instrumentPriceScale = if (instrumentType.family === InstrumentTypeFamily.BONDS) {
          6
        } else {
          instrumentMinStep?.stripTrailingZeros()?.scale() ?: 0
        }
        // Without bond data in the trading state the nominal is zero.
        val instrumentBondNominal = tradingState?.bondData?.bondFaceValue ?: BigDecimal.ZERO

        createPage(
              InstrumentDetailOverviewScreen(
                instrumentId = instrument.id,
                instrumentName = instrument.name,
                instrumentTypedId = instrumentId,
                instrumentType = instrumentType,
                operationType = operationType,
                isInstrumentAvailable = isInstrumentAvailable,
                instrumentMarketType = instrument.marketType,
                instrumentCurrency = instrumentCurrency,
                instrumentPriceScale = instrumentPriceScale,
                instrumentBondNominal = instrumentBondNominal,
                instrumentExchange = instrument.exchange,
                instrumentIsin = instrumentIsin,
              )
            )
          .also { instrumentOverviewFragment ->
            overviewFragment = WeakReference(instrumentOverviewFragment)
          }
      }
    }
  }

  /**
   * A page is the fragment that its screen names, made by the fragment manager's factory, with the
   * screen as its argument; the tab fragments are known here by their screens alone.
   */
  private fun createPage(screen: FragmentScreen): Fragment =
    fragmentManager.fragmentFactory.instantiate(Fragment::class.java.classLoader!!, screen.fragmentName)
      .also { fragment -> CommonUtils2.setScreenArgument(fragment, screen) }

  /**
   * Returns the position of the first matching section, with null in place of indexOf's -1 when
   * the section is absent.
   */
  override fun getSectionIndex(section: InstrumentScreenSection): Int? {
    val index = sections.indexOf(section)

    if (index == -1) return null
    return index
  }

  override fun getItemCount(): Int = sections.size
}
