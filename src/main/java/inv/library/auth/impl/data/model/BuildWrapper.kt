package inv.library.auth.impl.data.model

import android.os.Build

/**
 * Wrapper on [android.os.Build]
 */
internal object BuildWrapper {

    private const val MODEL_MAX_SIZE: Int = 64

    /**
     * Longer model names are cut to 64 characters; shorter ones pass unchanged.
     */
    val buildModel: String
        get() = Build.MODEL.take(MODEL_MAX_SIZE) // max model size

}
