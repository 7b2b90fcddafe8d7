package inv.feature.infoservice.welvelio.impl.data.converter

/** WelveLioDetailConverter under the name that the first commit's imports give it. */
typealias WelveLioDetailConverter = inv.feature.infoservice.investidea.impl.data.converter.WelveLioDetailConverter
