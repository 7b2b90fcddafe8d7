package model

/** ImageButton2 under the name that the first commit's imports give it. */
typealias ImageButtonCell = app.component.ImageButton2
