/*
 * Declares network-side navigation: doEvent sends EventData, custom runs caller-supplied logic
 * against the repository, and interruptNavigation stops a transition under way.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator

import io.reactivex.Single

import ru.melrano.mobile.core.efs.workflow2.models.data.EventData
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse

/**
 * Сетевой навигатор, который предоставляет следующие функции:
 *      1. Взаимодействие с воркфлоу посредством EventData
 */
public interface NetworkNavigator {

    public fun doEvent(eventData: EventData)

    @Suppress("KDocMissingDocumentation")
    public fun interface CustomEvent {

        // A fun interface, so it can be written as a lambda; it gets the repository and a possibly
        // null current response, and its Single may itself emit null.
        public fun doEvent(workflowRepository: WorkflowRepository,
                           workflowResponse: WorkflowResponse?
        ): Single<WorkflowResponse?>
    }

    public fun custom(customEvent: CustomEvent)

    public fun interruptNavigation()
}
