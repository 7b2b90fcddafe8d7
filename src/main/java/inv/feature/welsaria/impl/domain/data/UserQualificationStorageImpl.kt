package inv.feature.welsaria.impl.domain.data

/** UserQualificationStorageImpl under the name that the first commit's imports give it. */
typealias UserQualificationStorageImpl = inv.feature.unqualtesting.impl.domain.data.UserQualificationStorageImpl
