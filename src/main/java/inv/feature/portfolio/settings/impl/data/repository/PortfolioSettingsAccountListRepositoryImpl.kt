/*
 * Fetches the user's accounts from the accounts API and turns each one into an Account2 row for
 * the portfolio settings list. The client id sent with the request depends on the remember-me
 * flag, and each row shows only the account's RUB total, formatted with its currency symbol.
 */
package inv.feature.portfolio.settings.impl.data.repository

import portfolio.api.AccountsApi
import auth.flags.AuthSettings
import portfoliosettings.AccountNameFormatter
import app.locale.AppLocale
import app.account.Account2
import decimals.DecimalUtils
import app.portfolio6.MoneyMapper
import portfolio.settings.SettingsItemsSource
import app.screen.base.ScreenInfo
import app.storage4.PreferenceStore
import java.util.UUID

internal class PortfolioSettingsAccountListRepositoryImpl(
    private val authProvider: AuthSettings,
    private val sessionProvider: PreferenceStore,
    private val userInfoProvider: ScreenInfo,
    private val settingsApi: AccountsApi,
    private val moneyMapper: MoneyMapper,
    private val accountNameFormatter: AccountNameFormatter,
) : SettingsItemsSource {
  override suspend fun fetchItems(): List<Account2> {
    // With remember-me on, the stored refresh token is used, otherwise the screen info title; if
    // the chosen value is null, an empty string is sent.
    val clientId =
        if (authProvider.rememberMe) {
          sessionProvider.refreshToken
        } else {
          userInfoProvider.title
        } ?: ""

    val response =
        settingsApi.loadAccounts(
            clientId,
            UUID.randomUUID().toString(),
            "PORTFOLIO_USER_SETTINGS")
    return response.accounts.map { account ->
      val clientCode = account.number?.let(accountNameFormatter::getString)
      // The account's total value in roubles, if present
      val fiatMoney =
          account.totalValue
              ?.firstOrNull { money -> money?.currencyCode == "RUB" }
              ?.let { money -> MoneyMapper.toMoney(money) }
      // The name prefers the formatted account number and falls back to the raw name. Accounts of
      // type "IIS" are disabled. With no RUB total, sum and currency are both empty strings.
      Account2(
          number = account.number,
          sum = fiatMoney?.value?.let { DecimalUtils.format(it, 2, 6) } ?: "",
          currency = fiatMoney?.currency?.getSymbol(AppLocale.locale) ?: "",
          name = clientCode ?: account.name,
          isEnabled = account.type != "IIS")
    }
  }
}
