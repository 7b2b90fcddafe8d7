package actions

/** InstrumentActionsUseCase under the name that the first commit's imports give it. */
typealias InstrumentActionsUseCase = usecase.InstrumentActionsUseCase
