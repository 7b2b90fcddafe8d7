/*
 * Immutable list item describing one account row: its name, number, market type, money totals, and
 * display flags for the warning, icon, background and elevation. Lists identify the row by its
 * number.
 */
package accountstate

import inv.network.entity.agreement.Agreement
import inv.util.format.Money
import inv.util.instruments.MarketType

data class ActiveAccountViewState(
    val name: String = "",
    val number: String = "",
    val type: MarketType,
    val total: Money,
    val amount: Money?,
    val isAccountsVisible: Boolean = true,
    val isAccountsClickable: Boolean = true,
    val warnText: Int? = null,
    val isWarnTextCritical: Boolean = false,
    val isTotalTextActive: Boolean = true,
    val selectAccountIcon: Int? = null,
    val isSelectAccountIconVisible: Boolean = true,
    val isSelectAccountIconTintDisabled: Boolean = false,
    val selectAccountIconTintColor: Int? = null,
    val itemBackground: Int? = null,
    val isZeroElevation: Boolean = false,
    val agreementType: Int = Agreement.AgreementType.UNKNOWN.value
) : ListItem() {
    /**
     * Positional constructor that maps differently named arguments onto the fields. For example,
     * canSelect sets isAccountsVisible and showAgreementNumFull sets
     * isSelectAccountIconTintDisabled. Tint color, background, elevation and agreement type keep
     * their defaults.
     */
    constructor(
        label: String,
        agreementNumber: String,
        marketType: MarketType,
        totalAmount: Money,
        currentAmount: Money?,
        canSelect: Boolean,
        showDeleteButton: Boolean,
        warnText: Int?,
        isCritical: Boolean,
        showDeactivated: Boolean,
        postIconRes: Int?,
        showDeactivatedTotalAmount: Boolean,
        showAgreementNumFull: Boolean
    ) : this(
        name = label,
        number = agreementNumber,
        type = marketType,
        total = totalAmount,
        amount = currentAmount,
        isAccountsVisible = canSelect,
        isAccountsClickable = showDeleteButton,
        warnText = warnText,
        isWarnTextCritical = isCritical,
        isTotalTextActive = showDeactivated,
        selectAccountIcon = postIconRes,
        isSelectAccountIconVisible = showDeactivatedTotalAmount,
        isSelectAccountIconTintDisabled = showAgreementNumFull
    )

    /**
     * Two rows with the same number share a key, whatever else differs.
     */
    override val key: String
        get() = number

    /**
     * Returns a changed copy and leaves this instance as it was; a null res sets warnText to null.
     */
    fun withWarnText(res: Int?, isCritical: Boolean): ActiveAccountViewState {
        return copy(warnText = res, isWarnTextCritical = isCritical)
    }

    companion object {
        /**
         * Static-style entry point that delegates to the instance method.
         */
        fun withWarnText(state: ActiveAccountViewState, res: Int?, isCritical: Boolean): ActiveAccountViewState =
            state.withWarnText(res, isCritical)
    }
}
