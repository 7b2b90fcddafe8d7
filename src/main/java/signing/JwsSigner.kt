package signing

/** BiZoneService under the name that the first commit's imports give it. */
typealias JwsSigner = bizone.BiZoneService
