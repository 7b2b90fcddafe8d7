package detailrepository

/** DetailRepository under the name that the first commit's imports give it. */
typealias DetailRepository = repository.DetailRepository
