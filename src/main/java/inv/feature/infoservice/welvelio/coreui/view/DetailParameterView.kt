package inv.feature.infoservice.welvelio.coreui.view

/** DetailParameterView under the name that the first commit's imports give it. */
typealias DetailParameterView = inv.feature.infoservice.investidea.coreui.view.DetailParameterView
