package ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator

import app.workflow.navigation.ScreenState

/**
 * Слушатель переходов
 */
@Suppress("KDocMissingDocumentation")
public fun interface OnStepUpdated {

    /**
     * Переход на шаг [step]
     */
    public fun onNewStep(step: ScreenState)
}
