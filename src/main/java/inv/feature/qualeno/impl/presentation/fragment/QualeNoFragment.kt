package inv.feature.qualeno.impl.presentation.fragment

/** QualeNoFragment under the name that the first commit's imports give it. */
internal typealias QualeNoFragment = inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment
