package repository

/**
 * The futures info feature's repository, which FortsFutFeatureImpl registers. No caller asks it for
 * anything yet, so it declares no members.
 */
interface FutInfoRepository
