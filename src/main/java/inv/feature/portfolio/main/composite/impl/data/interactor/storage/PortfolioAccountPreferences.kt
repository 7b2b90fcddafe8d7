package inv.feature.portfolio.main.composite.impl.data.interactor.storage

import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.AccountPreferences
import java.io.Serializable

/**
 * Serializable map of [AccountPreferences] by key.
 */
internal data class PortfolioAccountPreferences(
    val preferences: Map<String, AccountPreferences> = emptyMap(),
) : Serializable
