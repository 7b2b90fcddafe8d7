package ideainteractor

/** WelveLioInteractor under the name that the first commit's imports give it. */
internal typealias WelveLioInteractor = ideadomain.WelveLioInteractor
