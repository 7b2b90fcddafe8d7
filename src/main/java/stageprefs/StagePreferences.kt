package stageprefs

/**
 * Whether the device can offer biometric login after authorization.
 */
interface StagePreferences {

    fun canUseBiometry(): Boolean
}
