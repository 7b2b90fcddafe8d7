/*
 * Forwards a chosen image Uri to the avatar dialog's crop step; a null result does nothing and
 * leaves the dialog open.
 */
package ui.avatar;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;

public final class AvatarUriCallback implements ActivityResultCallback {
   public final ProfileChooseAvatarDialog dialog;

   public AvatarUriCallback(ProfileChooseAvatarDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onActivityResult(Object result) {
      Uri uri = (Uri)result;
      if (uri != null) {
         this.dialog.startCrop(uri);
      }

   }
}
