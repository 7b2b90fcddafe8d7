package pinning

/** PinningRepository under the name that the first commit's imports give it. */
typealias PinningRepository = repository.PinningRepository
