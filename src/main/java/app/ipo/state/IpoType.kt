package app.ipo.state

/** IpoProductType under the name that the first commit's imports give it. */
typealias IpoType = inv.feature.ipo.coreui.domain.model.IpoProductType
