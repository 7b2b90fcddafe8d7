package inv.feature.sbercmsservice.api.domain.models.style

/** TextStyle under the name that the first commit's imports give it. */
typealias TextStyle = inv.feature.peldeza.api.domain.model.TextStyle
