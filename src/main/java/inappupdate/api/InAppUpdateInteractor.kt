package inappupdate.api

/** InAppUpdateState under the name that the first commit's imports give it. */
typealias InAppUpdateInteractor = inappupdate.InAppUpdateState
