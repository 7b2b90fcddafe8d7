package inv.network.entity.enums

/**
 * value is the lowercase form of each constant name.
 */
enum class FoundsType(val value: String) {
    //Пополнение счета
    FUNDS_TRANSFER("funds_transfer"),
    //Вывод средств
    FUNDS_OUTPUT("funds_output")
}
