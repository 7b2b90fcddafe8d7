package meltenor.voting

/** CumulativeAnswer under the name that the first commit's imports give it. */
typealias VotingAnswer = voting2.CumulativeAnswer
