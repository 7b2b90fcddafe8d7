package bonds

import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.getDictionaryInstrumentTypeByValue
import inv.network.entity.instrument.Instrument
import ru.melrano.sberinvestor.market.models.domain.FilterBondType

/** The bond-type filter an instrument falls under: eurobonds, IOS bonds, every other bond. */
fun Instrument.toFilterBondType(): FilterBondType =
    when (getDictionaryInstrumentTypeByValue(typeName)) {
        DictionaryInstrumentTypeName.EUR_BOND -> FilterBondType.EURO_BOND
        DictionaryInstrumentTypeName.IOS_BOND -> FilterBondType.IOS_BOND
        else -> FilterBondType.BOND
    }
