package security

/** BiZoneService under the name that the first commit's imports give it. */
typealias SecurityService = bizone.BiZoneService
