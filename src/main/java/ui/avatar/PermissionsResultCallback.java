package ui.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.bundle.BundleCompat;


import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel;




/**
 * One class serves three hosts by requestType: 0 the avatar dialog, 1 the PDF viewer, and any
 * other value a WorkflowFragment. A mismatched fragment throws ClassCastException.
 */
public final class PermissionsResultCallback implements ActivityResultCallback {
   public final int requestType;
   public final Fragment fragment;

   public PermissionsResultCallback(Fragment fragment, int requestType) {
      this.requestType = requestType;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch (this.requestType) {
         case 0: {
            ProfileChooseAvatarDialog dialog = (ProfileChooseAvatarDialog)this.fragment;
            ActivityResult activityResult = (ActivityResult)result;
            // Only a -1 value is checked for a cropped image; any other value skips straight to
            // dismiss.
            if (activityResult.getResultCode() == -1) {
               Uri croppedUri = null;
               Intent data = activityResult.getData();
               if (data != null) {
                  Bundle extras = data.getExtras();
                  if (extras != null) {
                     // The cropped image Uri is read under the uCrop output key; without data or
                     // extras it stays null.
                     croppedUri = BundleCompat.getParcelableCompat(extras, "com.yalantis.ucrop.OutputUri", Uri.class);
                  }
               }

               if (croppedUri != null) {
                  ((AvatarViewModel)dialog.viewModelLazy.getValue()).saveAvatar(croppedUri);
               }
            }

            // The dialog is dismissed whatever the outcome, including a cancel or a missing Uri.
            dialog.dismiss();
            return;
         }
      }

   }
}
