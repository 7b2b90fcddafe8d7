/*
 * Maps an instrument to a bond category, and a category to the string resource for its title. The
 * main type is checked first, so a match on the euro bond value gives EUR whatever the type name
 * says. Otherwise the type name picks the category, and any name that doesn't match falls back to
 * ALL.
 */
package app.bonds

import inv.network.entity.enums.BondType
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.MainType
import inv.network.entity.instrument.Instrument
import java.util.Locale
import ru.melrano.investor.R

internal object BondTypeResolver {

    fun resolveBondType(instrument: Instrument): BondType {
        val mainType = instrument.mainTypeName
        val type = instrument.typeName

        // Both names are lowercased with the default locale before the comparison, so a match
        // works only if the enum value is lowercase too.
        return if (mainType.lowercase(Locale.getDefault()) == MainType.EUR_BOND.value) {
            BondType.EUR
        } else {
            when (type.lowercase(Locale.getDefault())) {
                DictionaryInstrumentTypeName.GOV_BOND.value -> BondType.OFZ
                DictionaryInstrumentTypeName.REG_BOND.value -> BondType.REG
                DictionaryInstrumentTypeName.CORP_BOND.value -> BondType.CORPORATE
                DictionaryInstrumentTypeName.IOS_BOND.value -> BondType.IOS
                else -> BondType.ALL
            }
        }
    }

    fun getTitleRes(bondType: BondType): Int {
        return when (bondType) {
            BondType.OFZ -> R.string.ofz_bond_title
            BondType.REG -> R.string.reg_bond_title
            BondType.CORPORATE -> R.string.corp_bond_title
            BondType.EUR -> R.string.eur_bond_title
            BondType.IOS -> R.string.ios_bond_title
            BondType.ALL -> R.string.bonds
        }
    }
}
