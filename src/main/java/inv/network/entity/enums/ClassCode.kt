/*
 * Groups string class-code constants, each equal to the text after CLASS_CODE_.
 */
package inv.network.entity.enums

object ClassCode {
    const val CLASS_CODE_PSAU = "PSAU"
    const val CLASS_CODE_PSAU_OFZN = "PSAU_OFZN"
    const val CLASS_CODE_FICC_NOTE = "FICC_NOTE"
}
