package inv.feature.velnotro.impl.data.fake

/** FakeVelnoTroRepository under the name that the first commit's imports give it. */
internal typealias FakeVelnoTroRepository = inv.feature.corpactions.impl.data.fake.FakeVelnoTroRepository
