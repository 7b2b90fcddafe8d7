package updatemanagerimpl

/** InAppUpdateManager under the name that the first commit's imports give it. */
internal typealias InAppUpdateManagerImpl = inappupdate.impl.InAppUpdateManager
