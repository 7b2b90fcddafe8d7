package model

/** ClickAction under the name that the first commit's imports give it. */
typealias PromoAction = app.component.ClickAction
