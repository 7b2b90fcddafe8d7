package inv.network.entity.portfolio

/**
 * Ошибка - "пустое" (нулевое, нулевое с погрешностью, не может быть получено и т.п.) значение позиции,
 * представляющее и маркирующее некорректное состояние позиции.
 */
internal object PositionValueEmptyException : Exception()
