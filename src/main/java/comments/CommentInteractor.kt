package comments

/** ResearchInstrumentsInteractor under the name that the first commit's imports give it. */
typealias CommentInteractor = instruments.ResearchInstrumentsInteractor
