package model

/** PromoHeaderComponent under the name that the first commit's imports give it. */
typealias HeaderCell = app.component.PromoHeaderComponent
