package repository

/** ResearchInstrumentsInteractor under the name that the first commit's imports give it. */
typealias ResearchRepository = instruments.ResearchInstrumentsInteractor
