package domain

/** UnqualtestingGqlService under the name that the first commit's imports give it. */
typealias UnqualtestingGqlService = repository.UnqualtestingGqlService
