package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Same command strings as WorkflowApiMapper's companion, usable without referring to the
 * interface. A change must be made in both places.
 */
object WorkflowApiMapperConstants {

        /**
         * Команда для старта процесса
         */
        const val START_COMMAND = "START"

        /**
         * Команда для срабатывания эвента
         */
        const val EVENT_COMMAND = "EVENT"

        /**
         * Команда для выхода из текущей страницы
         */
        const val EXIT_COMMAND = "EXIT"

        /**
         * Команда для получения истории назад
         */
        const val GET_HISTORY_COMMAND = "HISTORY"

        /**
         * Команда для отката событий в процессе
         */
        const val ROLLBACK_HISTORY_COMMAND = "ROLLBACK"

        /**
         * Команда для остановки
         */
        const val ABORT_COMMAND = "ABORT"
    }
