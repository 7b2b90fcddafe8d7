package inv.feature.infoservice.welvelio.impl.data.converter

/** WelveLioGuestDetailConverter under the name that the first commit's imports give it. */
typealias WelveLioGuestDetailConverter = inv.feature.infoservice.investidea.impl.data.converter.WelveLioGuestDetailConverter
