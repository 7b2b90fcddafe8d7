package investideadata

/** WelveLioInteractor under the name that the first commit's imports give it. */
internal typealias WelveLioDataRepository = ideadomain.WelveLioInteractor
