package layout.margin

/**
 * Хранение значения отступов
 *
 * @property left левый отступ
 * @property top верхний отступ
 * @property right правый отступ
 * @property bottom нижний отступ
 */
data class Margin(
    @JvmField
    val left: Int?,
    @JvmField
    val top: Int?,
    @JvmField
    val right: Int?,
    @JvmField
    val bottom: Int?
)
