/*
 * Wraps the account list with two flags, filled by Jackson from snake_case keys;
 * bcResponseReceived defaults to true when absent.
 */
package inv.network.entity.account

import com.fasterxml.jackson.annotation.JsonProperty

data class AccountData(
    @JsonProperty("accounts")
    val accounts: List<Account> = emptyList(),
    @JsonProperty("bc_response_received")
    val bcResponseReceived: Boolean = true,
    @JsonProperty("is_qualified")
    val isQualified: Boolean = false
)
