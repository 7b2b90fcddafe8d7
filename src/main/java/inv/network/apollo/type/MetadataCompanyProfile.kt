package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Метаданные и профиль компании
 */
class MetadataCompanyProfile {
    /**
     * No fields or methods exist besides this one companion value.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
