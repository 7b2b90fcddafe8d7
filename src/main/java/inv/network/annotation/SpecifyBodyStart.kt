package inv.network.annotation

/**
 * Получаен в ответе JSON разворачивеется в объект с полем body.<br>
 * Аннотация [SpecifyBodyStart] указывает с какого поля разворачивать.<br>
 * Аннотация переносит runtime обработку.<br>
 * */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SpecifyBodyStart(val bodyStart: String)
