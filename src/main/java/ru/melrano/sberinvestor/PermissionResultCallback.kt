/*
 * Receives the result of a permission request and only logs, at info level, whether it was
 * granted.
 */
package ru.melrano.sberinvestor

import androidx.activity.result.ActivityResultCallback
import logging.Logger2

object PermissionResultCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Logger2.root.info("permission granted: $result")
    }
}
