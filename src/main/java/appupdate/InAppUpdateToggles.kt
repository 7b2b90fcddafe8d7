package appupdate

/**
 * The in-app update switches of the technical domain: whether the feature is on, and whether that
 * domain's switch is used at all (TechnicalInAppUpdateToggles reads both from remote config).
 */
interface InAppUpdateToggles {

    fun isInAppUpdateEnabled(): Boolean

    fun isTechnicalToggleEnabled(): Boolean
}
