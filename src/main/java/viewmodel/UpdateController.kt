package viewmodel

/** UpdateController under the name that the first commit's imports give it. */
typealias UpdateController = updatestatus.UpdateController
