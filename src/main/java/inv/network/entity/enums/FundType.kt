/*
 * Lists the fund filters ALL, ETF and PIF, marked @Keep so code shrinking leaves the enum in
 * place.
 */
package inv.network.entity.enums

import androidx.annotation.Keep

@Keep
enum class FundType {
    ALL,
    ETF,
    PIF
}
