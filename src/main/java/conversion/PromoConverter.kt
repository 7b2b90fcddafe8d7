package conversion

/** PromoConverter under the name that the first commit's imports give it. */
typealias PromoConverter = cms.data.mapper.PromoConverter
