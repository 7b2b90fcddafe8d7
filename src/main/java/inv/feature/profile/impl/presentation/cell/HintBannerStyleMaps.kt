package inv.feature.profile.impl.presentation.cell

/**
 * A design style map read as the value of its lazy, the form HintBannerCell writes for the hint
 * banner's style and corners maps (declared `by lazy`, so the name already gives the map).
 */
internal val <K, V> Map<K, V>.value: Map<K, V>
    get() = this
