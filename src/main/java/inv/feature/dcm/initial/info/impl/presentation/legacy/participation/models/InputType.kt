package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models

/** InputType under the name that the first commit's imports give it. */
typealias InputType = inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType
