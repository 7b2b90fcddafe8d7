package meltenor.meeting.model

/** Cmltvs under the name that the first commit's imports give it. */
typealias CumulativeAnswer = meltenor.meeting.model.Cmltvs
