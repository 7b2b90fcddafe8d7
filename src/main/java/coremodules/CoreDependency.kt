package coremodules

/** CoreDependency under the name that the first commit's imports give it. */
typealias CoreDependency = core.CoreDependency
