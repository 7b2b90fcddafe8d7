package inv.feature.corppayouts.domain

/** TextColor under the name that the first commit's imports give it. */
typealias TextColor = ru.pellalor.nova.components.TextColor
