/*
 * Drives the top-up screen. It loads an agreement's accounts through an account-items delegate and
 * derives the selected account's market, currency list and banner visibility from the delegate's
 * live events. On confirm it either emits an external URI for the mobile app or signals that the
 * app is unavailable. The base view model supplies result, positions and isOnline, and load must
 * run before confirm can find a selected account.
 */
package inv.feature.briritia.impl.presentation.fragment.accounts.topup

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.funds.analytics.AddingFundsEvents
import app.briritia.flags.AccountFlags
import app.resources.InstalledAppChecker
import app.results.FragmentResults
import feature.agreements.domain.AgreementsInteractor
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.briritia.impl.presentation.delegate.account.BaseAccountsDelegate
import inv.feature.briritia.impl.presentation.fragment.accounts.AccountsOperationBaseViewModel
import inv.feature.nontrade.impl.presentation.utils.sortInRightOrder
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import market.currency.MarketCurrencyViewState
import briritia.account.delegate.AccountItemsDelegate
import payment2.ServiceLifecycle
import ru.melrano.investor.R
import scopes.ViewModelScopes
import mappers.toMarketCurrencyViewState
import inv.feature.briritia.impl.presentation.delegate.account.accounts
import inv.feature.briritia.impl.presentation.delegate.account.isScp
import inv.feature.briritia.impl.presentation.delegate.account.selectedAccountLiveEvent

internal class AccountsTopupViewModel(
  agreementsInteractor: AgreementsInteractor,
  private val restrictionChecker: ServiceLifecycle,
  connectionInteractor: ConnectionInteractor,
  private val userPermissions: AccountFlags,
  scopes: ViewModelScopes,
  private val confirmationChecker: InstalledAppChecker,
  private val externalUriFactory: ExternalUriFactory,
  private val resources: Resources,
  val eventTracker: AddingFundsEvents
) : AccountsOperationBaseViewModel(agreementsInteractor, connectionInteractor, userPermissions) {

  private val urlEvent = SingleLiveEvent<String>()
  private val unavailableEvent = SingleLiveEvent<Unit>()

  /**
   * consolidated is set from isOnline once, when the view model is constructed.
   */
  private val accountsDelegate: BaseAccountsDelegate =
    AccountItemsDelegate(positions, viewModelScope, resources).apply { consolidated = isOnline }

  val urlOutput: LiveData<String> = urlEvent
  val unavailableOutput: LiveData<Unit> = unavailableEvent
  val delegateOutput: BaseAccountsDelegate = accountsDelegate
  val reloadEvent = SingleLiveEvent<Unit>()

  /**
   * Confirm is enabled only while the base result is a Success; any other result maps to false.
   */
  private val isOperationAvailable = result.map { it is InvestorResult.Success }

  val selectedMarket: LiveData<MarketType> =
    accountsDelegate.selectedAccountLiveEvent.map { it.account.marketType }

  /**
   * The steps run in this order: currency values are converted to types, sorted, turned into view
   * states, and only then are UNKNOWN types dropped. An account listing two values where one is
   * unrecognised yields a single item.
   */
  val selectedAccountCurrencies: LiveData<List<MarketCurrencyViewState>> =
    accountsDelegate.selectedAccountLiveEvent.map { positions ->
      positions.account.currency
        .map { getCurrencyTypeFromValue(it) }
        .sortInRightOrder()
        .map { toMarketCurrencyViewState(it, positions, false, false, isOnline) }
        .filter { it.currencyType != CurrencyType.UNKNOWN }
    }

  /**
   * Баннер скрыт для договора SCP, если среди его счетов нет счёта на рынке [MarketType.FORTS].
   */
  val needTooShowMarketTypesBanner: LiveData<Boolean> =
    accountsDelegate.selectedAgreementLiveEvent.map { selected ->
      restrictionChecker.isReady() &&
        !(isScpAgreement() && selected?.agreementPositions?.accounts.orEmpty().none { it.account.marketType == MarketType.FORTS })
    }

  /**
   * The market types banner: once closed, it stays hidden on later visits.
   */
  inner class MarketTypesBanner {
    /**
     * Closing calls restrictionChecker.release(), the same checker whose isReady() gates the
     * banner's visibility.
     */
    fun close() = restrictionChecker.release()
  }

  val marketTypesBanner = MarketTypesBanner()

  override val accountFilter: Boolean = false

  override val confirmEnabledData: LiveData<Boolean> get() = isOperationAvailable

  /**
   * The base view model loads with the market code, while the delegate receives only the agreement
   * number.
   */
  override fun load(agreementNumber: String, marketCode: String?) {
    super.load(agreementNumber, marketCode)
    accountsDelegate.load(agreementNumber)
  }

  /**
   * Reads the delegate's current selected agreement, so it is false when offline or before any
   * agreement is selected.
   */
  fun isScpAgreement(): Boolean =
    isOnline && accountsDelegate.selectedAgreementLiveEvent.value?.agreement?.isScp() == true

  /**
   * Clearing state runs the full confirm path, including next-click tracking and any URI or
   * unavailable event.
   */
  override fun clearState() = confirm()

  fun confirm() {
    // Tracking happens before the selection check, so a click is recorded even when no account is
    // selected.
    eventTracker.trackNextClick()
    // With no selected account positions, nothing further is emitted.
    accountsDelegate.getSelectedAccountPositions()?.also {
      if (confirmationChecker.isMobileAppInstalled()) {
        viewModelScope.launch {
          val targetAgreement = it.account.agreementNumber
          val marketCode = it.account.marketCode
          val returnTitle = resources.getString(R.string.topup_return_title)
          // With the deeplink flag on, the URI is built with a return target. Both builders
          // receive the account's agreement number, market code and the localized return title.
          val uri = if (userPermissions.isTopUpDeeplinkEnabled()) {
            externalUriFactory.buildUriWithReturn(targetAgreement, marketCode, returnTitle)
          } else {
            externalUriFactory.buildUri(targetAgreement, marketCode, returnTitle)
          }
          // The screen observes the string form of the URI through urlOutput.
          urlEvent.value = uri.toString()
        }
      } else {
        // Emitted when the mobile app is not installed; no URI is built in that case.
        unavailableEvent.value = Unit
      }
    }
  }
}
