/*
 * Picks which cloud push repositories are in use: a usable test repository replaces all others,
 * otherwise every usable real one is kept.
 */
package ru.melrano.mobile.core.push.impl.domain

import ru.melrano.mobile.core.push.impl.domain.repository.CloudRepository

internal class CloudInteractorImpl(
    private val firebaseRepository: CloudRepository,
    private val huaweiRepository: CloudRepository,
    private val testRepository: CloudRepository
) : CloudInteractor {

    /**
     * Computed once on first access, so later availability changes are not seen. Example: if the
     * test repository is unusable and only the first real one is usable, the list holds just that
     * one.
     */
    override val availableClouds: List<CloudRepository> by lazy {
        if (testRepository.isAvailable()) {
            listOf(testRepository)
        } else {
            listOf(firebaseRepository, huaweiRepository).filter { it.isAvailable() }
        }
    }

    override fun hasAvailableClouds(): Boolean = availableClouds.isNotEmpty()
}
