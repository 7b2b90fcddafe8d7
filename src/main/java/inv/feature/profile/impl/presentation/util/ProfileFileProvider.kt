package inv.feature.profile.impl.presentation.util

import androidx.core.content.FileProvider

/**
 * FileProvider of the profile feature.
 */
class ProfileFileProvider : FileProvider()
