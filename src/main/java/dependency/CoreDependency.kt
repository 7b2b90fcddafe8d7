package dependency

/** CoreDependency under the name that the first commit's imports give it. */
typealias CoreDependency = core.CoreDependency
