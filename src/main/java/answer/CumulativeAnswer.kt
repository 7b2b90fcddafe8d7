package answer

/** CumulativeAnswer under the name that the first commit's imports give it. */
typealias CumulativeAnswer = voting2.CumulativeAnswer
