/*
 * Declares how code reads the remote feature flags of non-trading operations: one string lookup by
 * flag name, plus boolean checks for single flags such as withdrawal tax display, maintenance
 * notices and the new withdraw and transfer flows.
 */
package app.briritia.flags;

/**
 * The non-trading operations' remote feature flags (transfers, withdrawals, top-ups);
 * BririTiaFlags reads them from the remote flag store.
 */
public interface AccountFlags {

    /**
     * Looks up a flag's value by its name as a string, alongside the typed boolean accessors
     * below.
     */
    String getFlagValue(String flag);

    boolean isMoneyTransferSingleAccountShowEnabled();

    boolean isMoneyOutTaxEnabled();

    boolean isApiMoneyOutCreateFrontEnabled();

    boolean isApiMoneyOutParamsFrontEnabled();

    boolean isTopUpDeeplinkEnabled();

    boolean isMoneyTransferTotalSumIicEnabled();

    boolean isMoneyOutMaintenanceShowEnabled();

    boolean isCurrencyDetailEnabled();

    boolean isWhiteListEnabled();

    boolean isEdpInNonTradingOperationsEnabled();

    boolean isApiMoneyTransferParamsFrontEnabled();

    boolean isMoneyTransferMaintenanceShowEnabled();

    boolean isActionBarNewEnabled();

    boolean isNewEventSchemeEnabled();

    boolean isNewOperationsEnabled();

    boolean isNewWithdrawEnabled();

    boolean isNewTransferEnabled();

    boolean isScpRestricted();
}
