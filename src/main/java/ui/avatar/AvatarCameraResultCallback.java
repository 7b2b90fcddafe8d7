/*
 * Handles the permission result that comes before taking an avatar photo. When it is granted, the
 * callback builds a content Uri for the dialog's avatar file, stores it on the dialog and launches
 * the camera with that Uri as the output. When it is refused, the dialog closes. The stored
 * fileUri is the one the capture callback later crops.
 */
package ui.avatar;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;

import java.io.File;


import logging.Logger2;
import kotlin.Result;

public final class AvatarCameraResultCallback implements ActivityResultCallback {
   public final ProfileChooseAvatarDialog dialog;

   public AvatarCameraResultCallback(ProfileChooseAvatarDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onActivityResult(Object result) {
      // The result is cast and unboxed straight to a boolean, so a null result throws here.
      boolean granted = (Boolean)result;
      if (granted) {
         File file = this.dialog.getAvatarFile();
         Uri uriResult;
         Throwable error;
         // Any Throwable from building the Uri is caught and held as the error, so it is never
         // thrown from here.
         try {
            // Content Uri for the avatar file from the profile file provider.
            uriResult = FileProvider.getUriForFile(this.dialog.requireContext(), "inv.feature.profile.impl.fileProvider", file);
            error = null;
         } catch (Throwable e) {
            uriResult = null;
            error = e;
         }

         // On failure the dialog's previous Uri is cleared and only the message is logged; the
         // camera is not launched, because uriResult stays null.
         if (error != null) {
            this.dialog.fileUri = null;
            Logger2.root.error("ProfileChooseAvatarDialog", error.getMessage());
         }

         if (error == null) {
            this.dialog.fileUri = uriResult;
         }

         Uri uri = uriResult;
         if (uri != null) {
            // Front-camera hints go under several extra keys, along with the output Uri the camera
            // writes the photo to.
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            cameraIntent.putExtra("output", uri);
            cameraIntent.addFlags(1);
            cameraIntent.addFlags(2);
            this.dialog.cameraLauncher.launch(cameraIntent);
         }
      } else {
         this.dialog.dismiss();
      }

   }
}
