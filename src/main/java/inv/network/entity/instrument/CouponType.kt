package inv.network.entity.instrument

enum class CouponType(val value: String) {
    CONST("const"),
    FIXED("fixed"),
    FLOAT("float"),
    VARIABLE("var"),
    MORTGAGE("mortgage"),
    DISC("disc"),
    OTHER("other"),
    UNKNOWN("");

    companion object {

        fun getCouponType(type: String): CouponType {
            return values().firstOrNull { it.value == type } ?: OTHER
        }
    }
}
