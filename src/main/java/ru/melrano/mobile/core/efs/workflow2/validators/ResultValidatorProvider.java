package ru.melrano.mobile.core.efs.workflow2.validators;

import androidx.annotation.NonNull;

import util.time.DateFormatters;

import app.workflow2.WorkflowResponseMapper;

/**
 * Поставщик экземпляра, проверяющего результат workflow
 */
public interface ResultValidatorProvider {

    /**
     * Возвращает экземпляр, реализующий проверку ответа на запрос
     */
    @NonNull
    DateFormats getResultValidator();

    @SuppressWarnings("ClassHasNoToStringMethod")
    final class ResultValidatorProviders {

        /**
         * The factory field is read before the provider is asked, so the factory class is
         * initialized first; the result comes from the provider.
         */
        @NonNull
        public static WorkflowResponseMapper createResultValidator(@NonNull ResultValidatorProvider resultValidatorProvider) {
            // обращение к полю инициализирует класс фабрики
            int i = WorkflowResultValidatorFactory$createDefault$1.a;
            return resultValidatorProvider.getResultValidator();
        }

    }
}
