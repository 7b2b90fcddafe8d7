package push

/** PushLibraryApi under the name that the first commit's imports give it. */
typealias PushModule = inv.library.push.api.di.PushLibraryApi
