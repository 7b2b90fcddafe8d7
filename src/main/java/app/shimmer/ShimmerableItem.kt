package app.shimmer

/**
 * Элемент, поддерживающий скрытие/отображение с шиммированием.
 *
 * @param item Стейт элемента
 * @param isVisible Флаг видимости элемента
 * @param isRequiredInUniversal На элементе должно быть наложение шиммера
 */
internal data class ShimmerableItem(
    val item: ShimmerableContent?,
    val isVisible: Boolean = true,
    val isRequiredInUniversal: Boolean = true
)
