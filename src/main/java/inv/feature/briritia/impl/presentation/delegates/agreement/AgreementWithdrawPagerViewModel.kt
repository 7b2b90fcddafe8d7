/*
 * Keeps the withdrawal agreement pager in step with the loaded agreements and the currency state,
 * all through one WithdrawSourceSelector. The pager LiveData is built from the selector's items
 * and selection. The show methods feed the selector by index or by account name, using the current
 * loader and currency values. The collectors that make the first selection, rebuild items on each
 * change and push the selection into the currency state as the offer start only when showMessage
 * is called. showInfo reads that offer back to emit a navigation event.
 */
package inv.feature.briritia.impl.presentation.delegates.agreement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import agreement.AgreementPagerVO
import app.transfer.selection.WithdrawSourceSelector
import viewmodel.SimpleTitleScreenViewModel
import agreement.AgreementData
import briritia.BririTiaAgreement
import java.util.Currency
import warning.model.WarningMessage
import currency.state.CurrencyState
import inv.feature.briritia.api.presentation.model.MarketPickerInfo
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Состояние пейджера договоров для вывода средств
 */
internal class AgreementWithdrawPagerViewModel(
  private val currencyState: CurrencyState,
  private val agreementsLoader: AgreementsLoader,
) : ViewModel(), SimpleTitleScreenViewModel {

  private val _selector = WithdrawSourceSelector()
  /**
   * Navigation events leave through navigator, and showInfo is the only code here that writes to
   * this.
   */
  private val infoEvent = MutableLiveData<MarketPickerInfo>()
  override val navigator: LiveData<MarketPickerInfo> = infoEvent

  /**
   * Position falls back to 0 while nothing is selected, so items with no selection give
   * AgreementPagerVO(0, items), which is the first page.
   */
  override val liveData: LiveData<AgreementPagerVO> = _selector.items3
    .combine(_selector.selection) { items, selection -> AgreementPagerVO(selection?.position ?: 0, items) }
    .asLiveData(viewModelScope.coroutineContext)

  // MARK: ViewHost

  override fun showTitleRes(titleRes: Int) = with(_selector) {
    // The Int passed in is used as the agreement index, with the warning taken from the second
    // option flow and no network references.
    selectIndex(
      index = titleRes,
      items = agreementsLoader.agreements.value,
      currency = currencyState.currencyFlow.value,
      networkReferences = null,
      warning = currencyState.secondOptionFlow.value,
    )
  }

  override fun showWarning(value: String) = with(_selector) {
    // The string passed in is used as the account name to select.
    selectByName(
      accountName = value,
      items = agreementsLoader.agreements.value,
      currency = currencyState.currencyFlow.value,
      networkReferences = null,
      warning = currencyState.secondOptionFlow.value,
    )
  }

  /**
   * Each call starts three collectors in viewModelScope that run until the view model is cleared,
   * and message is used only to name the agreement chosen on the first load.
   */
  override fun showMessage(message: String) {
    // [_selector.selection] -> [currencyState.offer]
    viewModelScope.launch {
      // Every selection, including null, is written to the currency state as the offer, and
      // showInfo later reads it back.
      _selector.selection.collect { currencyState.setOffer(it) }
    }
    viewModelScope.launch {
      currencyState.currencyFlow.collect {
        // Before the first selection there is nothing to choose again, so that first choice is
        // left to the combine below.
        if (_selector.selection.value != null) {
          // Если выбор уже был, выбираем заново с текущей валютой
          _selector.select(agreementsLoader.agreements.value, currencyState.currencyFlow.value)
        }
      }
    }
    // Runs on each change of the agreements, currency or second option once all three have a
    // value.
    viewModelScope.launch {
      combine(
        agreementsLoader.agreements,
        currencyState.currencyFlow,
        currencyState.secondOptionFlow,
      ) { agreements, currency, warning ->
        if (_selector.selection.value == null) { // При самой первой загрузке выставляем осмысленное значение
          // The agreement chosen first is the one whose number matches message.
          _selector.select(
            items = agreements,
            currency = currency,
            tabName = message,
          )
        }
        // Items are rebuilt on every change, after any first selection, so the pager list matches
        // the new inputs.
        _selector.rebuildItems(
          items = agreements,
          currency = currency,
          networkReferences = null,
          warning = warning,
        )
      }.collect()
    }
  }

  override fun showInfo(info: String) {
    // When there is no offer or the offer has no account, no event is sent.
    val account = (currencyState.offerFlow.value)?.account ?: return
    // The return inside the argument list also leaves without sending when the account has no
    // market type, and the agreement type is fixed to WITHDRAW.
    infoEvent.value = MarketPickerInfo(
      agreementNumber = info,
      marketTypeName = account.marketType?.name ?: return,
      currencyTypeName = currencyState.currencyFlow.value.currencyCode,
      agreementTypeName = "WITHDRAW",
    )
  }
}

// The withdrawal selector's calls, by the names this view model passes.

/** Selects again in [currency]: the agreement numbered [tabName], by default the one selected. */
private fun WithdrawSourceSelector.select(
  items: List<BririTiaAgreement>?,
  currency: Currency,
  tabName: String? = selection.value?.agreement?.agreementNumber,
) = updateSelection(items, currency, tabName, null)

/**
 * Hands the same arguments on to selectAgreement.
 */
private fun WithdrawSourceSelector.selectIndex(
  index: Int,
  items: List<BririTiaAgreement>?,
  currency: Currency,
  networkReferences: AgreementData?,
  warning: WarningMessage?,
) = selectAgreement(index, items, currency, networkReferences, warning)

/**
 * Hands the account name and the other arguments on to selectMarket.
 */
private fun WithdrawSourceSelector.selectByName(
  accountName: String,
  items: List<BririTiaAgreement>?,
  currency: Currency,
  networkReferences: AgreementData?,
  warning: WarningMessage?,
) = selectMarket(accountName, items, currency, networkReferences, warning)

private fun WithdrawSourceSelector.rebuildItems(
  items: List<BririTiaAgreement>?,
  currency: Currency,
  networkReferences: AgreementData?,
  warning: WarningMessage?,
) = rebuildItems(items, currency, networkReferences, warning)
