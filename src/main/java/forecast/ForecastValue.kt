/*
 * Models labelled forecast entries as a closed set of types, each with a display title and a value
 * already held as a string. Price entries carry an optional currency, and target and consensus
 * prices add an optional growth string.
 */
package forecast

import java.util.Currency

sealed interface ForecastValue {
  val title: String
  val value: String

  /**
   * Only the current, min, max and consensus prices match this; TargetPrice has its own currency
   * but does not implement it, so checks against this interface skip it.
   */
  sealed interface CurrencyValueBase : ForecastValue {
    val currency: Currency?
  }

  data class CurrentPrice(override val title: String, override val value: String, override val currency: Currency?) :
    CurrencyValueBase

  data class MinPrice(override val title: String, override val value: String, override val currency: Currency?) :
    CurrencyValueBase

  data class MaxPrice(override val title: String, override val value: String, override val currency: Currency?) :
    CurrencyValueBase

  data class TargetPrice(
    private val storedTitle: String,
    override val value: String,
    val potentialGrowth: String?,
    val currency: Currency?
  ) : ForecastValue {
    /**
     * Exposes the private storedTitle as title, so copy() and component1() use the name
     * storedTitle while callers read title.
     */
    override val title: String
      get() = storedTitle

    override fun toString(): String =
      "TargetPrice(title=$storedTitle, value=$value, potentialGrowth=$potentialGrowth, currency=$currency)"
  }

  data class ConsensusPrice(
    override val title: String,
    override val value: String,
    override val currency: Currency?,
    val potentialGrowth: String?,
  ) : CurrencyValueBase

  data class RecommendationValue(private val storedTitle: String, override val value: String) : ForecastValue {
    override val title: String
      get() = storedTitle

    /**
     * Prints under the name Recommendation rather than the class name, labelling storedTitle as
     * title.
     */
    override fun toString(): String = "Recommendation(title=$storedTitle, value=$value)"
  }

  data class ConsensusRecommendation(private val storedTitle: String, override val value: String) : ForecastValue {
    override val title: String
      get() = storedTitle

    override fun toString(): String = "ConsensusRecommendation(title=$storedTitle, value=$value)"
  }
}
