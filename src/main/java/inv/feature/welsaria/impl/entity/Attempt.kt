package inv.feature.welsaria.impl.entity

/** Attempt under the name that the first commit's imports give it. */
typealias Attempt = inv.feature.unqualtesting.impl.entity.Attempt
