package featureapi

/** Module under the name that the first commit's imports give it. */
typealias Module = com.google.android.datatransport.runtime.dagger.Module
