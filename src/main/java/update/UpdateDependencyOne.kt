package update

/** UpdateDependencyOne under the name that the first commit's imports give it. */
typealias UpdateDependencyOne = inappupdateapi.UpdateDependencyOne
