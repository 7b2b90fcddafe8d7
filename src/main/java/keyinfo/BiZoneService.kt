package keyinfo

/** BiZoneService under the name that the first commit's imports give it. */
typealias BiZoneService = bizone.BiZoneService
