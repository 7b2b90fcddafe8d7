/*
 * Treats a field as required when any of its validators has type "required"; an empty validator
 * list means not required.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.contracts

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator

class RequiringCheckDelegate(
    private val validators: List<Validator>
) : RequiringCheckContract {

    override val isRequired: Boolean
        get() = validators.any { it.type == "required" }
}
