package cumulative

/** Cmltvs under the name that the first commit's imports give it. */
typealias Cumulative = meltenor.meeting.model.Cmltvs
