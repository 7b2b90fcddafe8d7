package fund

/** PromoDependency under the name that the first commit's imports give it. */
typealias FundDependencyModule = promotions.PromoDependency
