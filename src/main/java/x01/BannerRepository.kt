package x01

/** BannerRepository under the name that the first commit's imports give it. */
typealias BannerRepository = mapper.BannerRepository
