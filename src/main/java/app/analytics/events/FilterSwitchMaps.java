/*
 * Builds two lookup tables, one for FundType and one for BondType, that map each constant's
 * ordinal to a small case number: ALL, ETF and PIF get 1 to 3, and ALL, CORPORATE, EUR, IOS, OFZ
 * and REG get 1 to 6. Each array is sized from values(), so every ordinal has a slot, and a slot
 * left unset reads 0.
 */
package app.analytics.events;

import inv.network.entity.enums.BondType;
import inv.network.entity.enums.FundType;

public final class FilterSwitchMaps {
    public static final int[] $SwitchMap$inv$network$entity$enums$FundType;
    public static final int[] $SwitchMap$inv$network$entity$enums$BondType;

    static {
        int[] fundTypes = new int[FundType.values().length];
        // If the loaded enum lacks a constant, the NoSuchFieldError is swallowed. That slot stays
        // 0 and the rest of the table still fills in.
        try {
            fundTypes[FundType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fundTypes[FundType.ETF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fundTypes[FundType.PIF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$inv$network$entity$enums$FundType = fundTypes;
        int[] bondTypes = new int[BondType.values().length];
        try {
            bondTypes[BondType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bondTypes[BondType.CORPORATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bondTypes[BondType.EUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            bondTypes[BondType.IOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            bondTypes[BondType.OFZ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            bondTypes[BondType.REG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$inv$network$entity$enums$BondType = bondTypes;
    }
}
