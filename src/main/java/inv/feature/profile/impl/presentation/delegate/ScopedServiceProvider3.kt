/*
 * Looks up ProfileAvatarSettings in the owner's Koin scope each time it is invoked, with no
 * qualifier or parameters.
 */
package inv.feature.profile.impl.presentation.delegate

import app.profile2.ProfileAvatarSettings
import org.koin.android.scope.AndroidScopeComponent

/** Provider for ProfileAccountDelegate.avatarSettings */
class ScopedServiceProvider3(
    private val scopeOwner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? = scopeOwner.scope.get(ProfileAvatarSettings::class, null, null)
}
