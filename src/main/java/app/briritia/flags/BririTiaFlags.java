/*
 * Answers account feature-flag queries by building a FeatureFlag description for each query and
 * handing it to the injected TextResolver, which supplies the value. Every boolean getter calls
 * accept with its flag and true, while getFlagValue goes through replaceWith instead. A new
 * FeatureFlag is created on every call, and this class caches nothing. The definitions differ in
 * key, boolean argument and string argument. All of them use the group BririTia.
 */
package app.briritia.flags;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class BririTiaFlags implements AccountFlags {
    /**
     * This is the class's only state. Every boolean lookup and the string lookup in getFlagValue
     * go through it.
     */
    public final TextResolver flagStore;

    public BririTiaFlags(TextResolver flagStore) {
        this.flagStore = flagStore;
    }

    @Override // app.briritia.flags.AccountFlags
    public final String getFlagValue(String flag) {
        // Reads the value through the same whiteList definition as isWhiteListEnabled, under the
        // key "BririTia". Keep both definitions identical or they will describe one flag in two
        // ways.
        return this.flagStore.replaceWith("BririTia", new FeatureFlag("whiteList", false, "1.22", "BririTia", null), flag);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isMoneyTransferSingleAccountShowEnabled() {
        // Apart from the key, this uses the same boolean and string arguments as the actionBarNew,
        // newEventScheme, newOperations, newWithdraw, newTransfer and scpRestricted definitions.
        // Each definition is written out separately, so editing one leaves the others unchanged.
        return this.flagStore.accept(new FeatureFlag("moneyTransferSingleAccountShow", false, "2.5", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isMoneyOutTaxEnabled() {
        return this.flagStore.accept(new FeatureFlag("moneyOutTax", false, "2.8", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isApiMoneyOutCreateFrontEnabled() {
        // Matches the apiMoneyOutParamsFront definition except for the key.
        return this.flagStore.accept(new FeatureFlag("apiMoneyOutCreateFront", false, "1.30", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isApiMoneyOutParamsFrontEnabled() {
        return this.flagStore.accept(new FeatureFlag("apiMoneyOutParamsFront", false, "1.30", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isTopUpDeeplinkEnabled() {
        // This is the only definition here whose boolean argument is true. Every other boolean
        // getter passes false.
        return this.flagStore.accept(new FeatureFlag("topUpDeeplink", true, "1.28", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isMoneyTransferTotalSumIicEnabled() {
        // Shares its string argument with the apiMoneyTransferParamsFront and
        // moneyTransferMaintenanceShow definitions.
        return this.flagStore.accept(new FeatureFlag("moneyTransferTotalSumIic", false, "1.31", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isMoneyOutMaintenanceShowEnabled() {
        return this.flagStore.accept(new FeatureFlag("moneyOutMaintenanceShow", false, "2.0", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isCurrencyDetailEnabled() {
        // This is the only definition with a fifth argument, the label "Currency Detail". It is
        // also the only key that starts with a capital letter.
        return this.flagStore.accept(new FeatureFlag("CurrencyDetail", false, "1.10", "BririTia", "Currency Detail"), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isWhiteListEnabled() {
        // This is the boolean counterpart of the lookup in getFlagValue. It uses the same
        // FeatureFlag arguments but is answered through accept rather than replaceWith.
        return this.flagStore.accept(new FeatureFlag("whiteList", false, "1.22", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isEdpInNonTradingOperationsEnabled() {
        return this.flagStore.accept(new FeatureFlag("edpInNonTradingOperations", false, "1.21", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isApiMoneyTransferParamsFrontEnabled() {
        return this.flagStore.accept(new FeatureFlag("apiMoneyTransferParamsFront", false, "1.31", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isMoneyTransferMaintenanceShowEnabled() {
        return this.flagStore.accept(new FeatureFlag("moneyTransferMaintenanceShow", false, "1.31", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isActionBarNewEnabled() {
        return this.flagStore.accept(new FeatureFlag("actionBarNew", false, "2.5", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isNewEventSchemeEnabled() {
        // The analytics trackers send the new event names while this flag is on.
        return this.flagStore.accept(new FeatureFlag("newEventScheme", false, "2.5", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isNewOperationsEnabled() {
        return this.flagStore.accept(new FeatureFlag("newOperations", false, "2.5", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isNewWithdrawEnabled() {
        return this.flagStore.accept(new FeatureFlag("newWithdraw", false, "2.5", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isNewTransferEnabled() {
        return this.flagStore.accept(new FeatureFlag("newTransfer", false, "2.5", "BririTia", null), true);
    }

    @Override // app.briritia.flags.AccountFlags
    public final boolean isScpRestricted() {
        // Returns accept's result without inverting it, exactly like the enable getters.
        return this.flagStore.accept(new FeatureFlag("scpRestricted", false, "2.5", "BririTia", null), true);
    }
}
