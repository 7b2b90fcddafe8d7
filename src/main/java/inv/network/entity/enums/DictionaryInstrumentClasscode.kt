/*
 * Lists class codes whose value strings are identical to their constant names, including IEX_US
 * with its underscore.
 */
package inv.network.entity.enums

enum class DictionaryInstrumentClasscode(val value: String) {
    CETS("CETS"),
    SNDX("SNDX"),
    EQOB("EQOB"),
    EQNB("EQNB"),
    TQBR("TQBR"),
    TQCB("TQCB"),
    TQOB("TQOB"),
    TQOD("TQOD"),
    TQTF("TQTF"),
    TQIF("TQIF"),
    TQDE("TQDE"),
    SPBXM("SPBXM"),
    IEX_US("IEX_US")
}
