package app.amount

/**
 * Подзаголовок поля суммы: текст (доступная сумма) и признак ошибки
 */
data class AmountSubtitle(
    val text: String?,
    val hasError: Boolean
) {
    val isError: Boolean
        get() = hasError
}
