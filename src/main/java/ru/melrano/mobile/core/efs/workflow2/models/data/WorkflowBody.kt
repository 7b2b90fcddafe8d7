package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Body, полученный в ответ о бэкенда
 */
interface WorkflowBody {

    /**
     * Идентификатор процесса
     */
    val pid: String?

    /**
     * Переданный URL
     */
    val url: String?

    /**
     * Название модуля процесса
     */
    val module: String?

    /**
     * Название флоу процесса
     */
    val flow: String?

    /**
     * Название состояния
     */
    val state: String?

    /**
     * Выходные данные
     */
    val output: Output?

    /**
     * Текущая история
     */
    val history: List<History>?

    /**
     * Результат
     */
    val result: String
}
