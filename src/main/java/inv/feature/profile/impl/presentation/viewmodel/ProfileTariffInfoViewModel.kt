/*
 * Loads one tariff through TariffInteractor and turns its result into LiveData for a profile
 * screen: the tariff title, three analytics access rules, commission blocks per market, button
 * text and an info link. A load starts two coroutines: one fetches the tariff and fills every
 * field from it, and one collects the user's accounts into hasAgreements. The requested code is
 * kept so onRefresh can repeat the same load. A nested coroutine decides whether the
 * full-analytics offer is shown, because that needs a second request for all tariffs.
 */
package inv.feature.profile.impl.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.domain.model.AccessRule
import inv.feature.profile.impl.domain.model.Tariff
import inv.feature.profile.impl.domain.model.TariffCommission
import inv.feature.profile.impl.presentation.model.AgreementWithPosition
import inv.feature.profile.impl.presentation.model.TariffBlock
import inv.feature.profile.impl.presentation.model.TariffInfo
import inv.feature.profile.impl.presentation.model.getCommissionItems
import inv.feature.profile.impl.presentation.model.getVolumeItems
import inv.network.apollo.type.AccessRuleType
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class ProfileTariffInfoViewModel(
  private val interactor: TariffInteractor,
  private val resources: Resources
) : ViewModel() {

  /**
   * Assigned only in the success branch, and read only after that assignment.
   */
  private lateinit var tariffInfo: TariffInfo
  /**
   * Latest accounts from getAccounts; an emission without data is stored as an empty list, never
   * as null.
   */
  private var agreements: List<AgreementWithPosition>? = null

  /**
   * True when the load failed or when none of the FX, FUT, OTC and OFZ blocks got items; FO and
   * ETF blocks do not count towards this.
   */
  val emptyState = MutableLiveData<Boolean>()
  val title = MutableLiveData<String?>()

  val rules = MutableLiveData<List<AccessRule>>()
  val analyticEnabled = MutableLiveData<Boolean>()

  /**
   * Each block is set only when it has at least one item, so a load that yields nothing for a
   * block leaves that block's earlier value unchanged.
   */
  val foBlock = MutableLiveData<TariffBlock>()
  val etfBlock = MutableLiveData<TariffBlock>()
  val fxBlock = MutableLiveData<TariffBlock>()
  val futBlock = MutableLiveData<TariffBlock>()
  val otcBlock = MutableLiveData<TariffBlock>()
  val ofzBlock = MutableLiveData<TariffBlock>()

  val hasAgreements = MutableLiveData<Boolean>()
  val actionTitle = MutableLiveData<String>()
  val linkUrl = MutableLiveData<String>()

  /**
   * unitEvent fires from changeTariff; messageEvent carries the link to the INVEST tariff page.
   */
  val unitEvent = SingleLiveEvent<Unit>()
  val messageEvent = SingleLiveEvent<String>()

  /** The code of the tariff last asked for, which a refresh loads again. */
  private var tariffCode: String? = null

  fun loadTariff(code: String) {
    tariffCode = code
    // The cache is cleared before the request, so during the load and after a failure it does not
    // hold the previously shown tariff.
    interactor.tariffCache.setTariffInfo(null)

    // The tariff request and the accounts collection run independently, so hasAgreements may be
    // set before or after the blocks.
    viewModelScope.launch {

      when (val result = interactor.getTariffInfo(code)) {
        is InvestorResult.Success -> {
          interactor.tariffCache.setTariffInfo(result.data)
          tariffInfo = result.data
          title.value = tariffInfo.title

          val accessRules = tariffInfo.tariff.accessRules

          // Runs in its own coroutine so the commission blocks below need not wait for the
          // all-tariffs request.
          viewModelScope.launch {
            // A rule the tariff lacks is replaced with a HIDE rule under the same key, so rules
            // always holds three entries in the order daily, digest, flash comment.
            val dailyRule = accessRules.find { it.type == AccessRule.Type.DAILY } ?: AccessRule("retail_daily", AccessRuleType.HIDE)
            val techRule = accessRules.find { it.type == AccessRule.Type.INVEST_DIGEST } ?: AccessRule("invest_digest", AccessRuleType.HIDE)
            val clauseRule = accessRules.find { it.type == AccessRule.Type.FLASH_COMMENT } ?: AccessRule("flash_comment", AccessRuleType.HIDE)

            rules.value = arrayListOf(dailyRule, techRule, clauseRule)

            // Offered only when an INVEST tariff exists and some analytics rule is not fully shown
            if (tariffInfo.tariff.code != Tariff.TariffCode.INVEST) {
              // A failed request gives null here, which makes invest null and analyticEnabled
              // false. Example: current tariff not INVEST, the list contains INVEST, daily is
              // SHOW_FULL but the digest is HIDE, so analyticEnabled is true.
              val tariffsByLocale = interactor.getTariffsInfo(false).getData()
              val invest = tariffsByLocale?.find { it.tariff.code == Tariff.TariffCode.INVEST }
              analyticEnabled.value = invest != null && (
                dailyRule.accessType != AccessRuleType.SHOW_FULL ||
                  techRule.accessType != AccessRuleType.SHOW_FULL ||
                  clauseRule.accessType != AccessRuleType.SHOW_FULL
              )
            } else {
              analyticEnabled.value = false
            }
          }

          val commissions = tariffInfo.tariff.commissions
          val fo = commissions.find { it.operationType == TariffCommission.OperationType.FO }
          if (fo != null) {
            val volumeItems = getVolumeItems(commission = fo, resources)
            val commissionItems = getCommissionItems(commission = fo, resources)
            val foItems = volumeItems + commissionItems
            if (foItems.isNotEmpty()) {
              foBlock.value = TariffBlock(type = TariffBlock.Type.FO, items = foItems)
            }
          }

          // Only the FX, FUT, OTC and OFZ blocks set this flag.
          var hasDerivatives = false

          val fx = commissions.find { it.operationType == TariffCommission.OperationType.FX }
          if (fx != null) {
            val volumeItems = getVolumeItems(commission = fx, resources)
            val commissionItems = getCommissionItems(commission = fx, resources)
            val fxItems = volumeItems + commissionItems
            if (fxItems.isNotEmpty()) {
              fxBlock.value = TariffBlock(type = TariffBlock.Type.FX, items = fxItems)
              hasDerivatives = true
            }
          }

          // The futures block needs both FUT and FUTclo with a non-null valueOperation; it holds
          // only commission items, FUT ones first, then FUTclo.
          val futs = commissions.find { it.operationType == TariffCommission.OperationType.FUT }
          val futc = commissions.find { it.operationType == TariffCommission.OperationType.FUTclo }
          if (futs?.valueOperation != null && futc?.valueOperation != null) {
            val sellItems = getCommissionItems(commission = futs, resources)
            val buyItems = getCommissionItems(commission = futc, resources)
            val futItems = sellItems + buyItems
            if (futItems.isNotEmpty()) {
              futBlock.value = TariffBlock(type = TariffBlock.Type.FUT, items = futItems)
              hasDerivatives = true
            }
          }

          val otcs = commissions.find { it.operationType == TariffCommission.OperationType.OTCs }
          val otcb = commissions.find { it.operationType == TariffCommission.OperationType.OTCb }
          val otcv = commissions.find { it.operationType == TariffCommission.OperationType.OTCv }
          val otcc = commissions.find { it.operationType == TariffCommission.OperationType.OTC }
          val noteb = commissions.find { it.operationType == TariffCommission.OperationType.NOTEb }
          val notes = commissions.find { it.operationType == TariffCommission.OperationType.NOTEs }
          val sos = commissions.find { it.operationType == TariffCommission.OperationType.SOs }
          val sob = commissions.find { it.operationType == TariffCommission.OperationType.SOb }
          // Absent operation types are dropped, and the rest are merged into one OTC block in this
          // fixed order: OTCb, OTCs, OTCv, OTC, NOTEb, NOTEs, SOb, SOs, each giving its volume
          // items before its commission items.
          val otcItems = listOfNotNull(otcb, otcs, otcv, otcc, noteb, notes, sob, sos).flatMap {
            val volumeItems = getVolumeItems(commission = it, resources)
            val commissionItems = getCommissionItems(commission = it, resources)
            volumeItems + commissionItems
          }

          if (otcItems.isNotEmpty()) {
            otcBlock.value = TariffBlock(type = TariffBlock.Type.OTC, items = otcItems)
            hasDerivatives = true
          }

          val ofzc = commissions.find { it.operationType == TariffCommission.OperationType.OFZNst }
          if (ofzc != null) {
            val volumeItems = getVolumeItems(commission = ofzc, resources)
            val commissionItems = getCommissionItems(commission = ofzc, resources)
            val ofzItems = volumeItems + commissionItems
            if (ofzItems.isNotEmpty()) {
              ofzBlock.value = TariffBlock(type = TariffBlock.Type.OFZ, items = ofzItems)
              hasDerivatives = true
            }
          }

          val etf = commissions.find { it.operationType == TariffCommission.OperationType.ETF }
          if (etf != null) {
            val volumeItems = getVolumeItems(commission = etf, resources)
            val commissionItems = getCommissionItems(commission = etf, resources)
            val etfItems = volumeItems + commissionItems
            if (etfItems.isNotEmpty()) {
              etfBlock.value = TariffBlock(type = TariffBlock.Type.ETF, items = etfItems)
            }
          }

          // Example: a tariff with only FO and ETF commissions shows both blocks but still reports
          // emptyState true.
          emptyState.value = hasDerivatives.not()

          // Null or empty accounts mean the tariff is not yet connected, so the button offers
          // connecting; otherwise it offers changing.
          actionTitle.value =
            if (tariffInfo.accounts.isNullOrEmpty()) resources.getString(R.string.profile_connect_tariff)
            else resources.getString(R.string.profile_change_tariff)
          // A missing link_info config value becomes an empty string.
          linkUrl.value = interactor.getTariffConfigValue(tariffInfo.tariff.code, "link_info").orEmpty()
        }
        is InvestorResult.Error -> {
          // Only the empty state is set on error; title, rules and blocks keep whatever values
          // they already had. Any other result kind changes nothing.
          emptyState.value = true
        }
        else -> Unit
      }
    }

    viewModelScope.launch {
      // Each emission replaces the stored list and updates hasAgreements; the collection lasts as
      // long as the flow emits or the scope lives.
      interactor.getAccounts(true).collect {
        agreements = it.getData() ?: emptyList()
        hasAgreements.value = agreements?.isNotEmpty() == true
      }
    }
  }

  /** Loads the tariff shown again, after an error. */
  fun onRefresh() {
    // Does nothing before the first loadTariff, since no code has been stored yet.
    tariffCode?.let { loadTariff(it) }
  }

  /** Asks the screen to offer the change of tariff. */
  fun changeTariff() {
    unitEvent.value = Unit
  }

  /** Opens the page about the tariff with full analytics, when the config names one. */
  fun openInvestInfo() {
    // The link is read from the INVEST tariff's config, not the shown one; a missing or empty
    // value emits no event.
    interactor.getTariffConfigValue(Tariff.TariffCode.INVEST, "link_info")
      ?.takeIf { it.isNotEmpty() }
      ?.let { messageEvent.value = it }
  }
}
