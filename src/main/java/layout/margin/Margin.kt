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
    val left: Int?,
    val top: Int?,
    val right: Int?,
    val bottom: Int?
)
