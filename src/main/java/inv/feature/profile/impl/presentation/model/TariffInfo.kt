package inv.feature.profile.impl.presentation.model

import inv.feature.profile.impl.domain.model.Tariff
import inv.network.entity.account.Account
import java.io.Serializable

/**
 * Serializable, so Tariff and Account must also be Serializable for serialization to succeed.
 */
data class TariffInfo(
    @JvmField
    val title: String,
    @JvmField
    val description: String,
    @JvmField
    val iconUrl: String?,
    @JvmField
    val tariff: Tariff,
    @JvmField
    val accounts: List<Account>?
) : Serializable {
    /** A tariff is the user's own when some of the user's accounts are on it. */
    val isSelected: Boolean
        get() = !accounts.isNullOrEmpty()

    /**
     * For callers without an icon; iconUrl is set to null.
     */
    constructor(
        title: String,
        description: String,
        tariff: Tariff,
        accounts: List<Account>?
    ) : this(title, description, null, tariff, accounts)
}
