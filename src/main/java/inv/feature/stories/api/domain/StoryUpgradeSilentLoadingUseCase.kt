package inv.feature.stories.api.domain

/**
 * Loads the upgrade stories without showing progress. The story page takes it from its scope when
 * one is bound.
 */
interface StoryUpgradeSilentLoadingUseCase
