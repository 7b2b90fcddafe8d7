/*
 * Maps illustration names to drawable resource ids, building the map on first access.
 */
package inv.design.illustrations

import ru.melrano.investor.R

internal val ILLUSTRATIONS_MAP: Map<String, Int> by lazy {
    // "ds_ill_256_not_available" has no drawable of its own and resolves to the castle barrier
    // one, so both keys give the same id; each other key names its own drawable.
    mapOf(
        "ds_ill_256_not_available" to R.drawable.ds_ill_256_castle_barrier,
        "ds_ill_256_alien_ship" to R.drawable.ds_ill_256_alien_ship,
        "ds_ill_256_castle_barrier" to R.drawable.ds_ill_256_castle_barrier,
        "ds_ill_256_construction_site" to R.drawable.ds_ill_256_construction_site,
        "ds_ill_256_no_wifi" to R.drawable.ds_ill_256_no_wifi,
        "ds_ill_256_not_found" to R.drawable.ds_ill_256_not_found,
        "ds_ill_256_notifications" to R.drawable.ds_ill_256_notifications,
        "ds_ill_256_phone_star" to R.drawable.ds_ill_256_phone_star,
        "ds_ill_256_phone_story" to R.drawable.ds_ill_256_phone_story,
        "ds_ill_256_tech_case" to R.drawable.ds_ill_256_tech_case
    )
}

/**
 * The same illustrations for callers that read them through a Lazy.
 */
val illustrationsMap: Lazy<Map<String, Int>> = lazy { ILLUSTRATIONS_MAP }
