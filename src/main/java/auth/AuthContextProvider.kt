package auth

/** BiZoneService under the name that the first commit's imports give it. */
typealias AuthContextProvider = bizone.BiZoneService
