package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models

/** InputErrorType under the name that the first commit's imports give it. */
typealias InputErrorType = inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputErrorType
