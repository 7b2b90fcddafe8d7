package iposource

/** IpoRepository under the name that the first commit's imports give it. */
typealias IpoSessionSource = ipo.repository.IpoRepository
