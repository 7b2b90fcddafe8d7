package credentials

/** SrpVerifier under the name that the first commit's imports give it. */
typealias SrpVerifier = srp.SrpVerifier
