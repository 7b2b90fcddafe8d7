package ibo

/**
 * Хранение данных для модели
 *
 * @property body тело
 * @property error ошибка
 */
data class IboShowOrderModel(
    val body: IboShowOrderModelBody?,
    val error: IboShowOrderModelError?
)
