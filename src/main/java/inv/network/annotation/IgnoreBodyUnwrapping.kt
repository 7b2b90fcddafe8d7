package inv.network.annotation

/**
 * Получаен в ответе JSON разворачивеется в объект с полем body.<br>
 * Аннотация [IgnoreBodyUnwrapping] отключает такое поведение на вызов функции.<br>
 * Аннотация переносит runtime обработку.<br>
 * */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IgnoreBodyUnwrapping
