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
         * The result comes from the provider.
         */
        @NonNull
        public static WorkflowResponseMapper createResultValidator(@NonNull ResultValidatorProvider resultValidatorProvider) {
            return resultValidatorProvider.getResultValidator();
        }

    }
}
