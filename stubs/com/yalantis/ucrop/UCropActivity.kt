// Stand-in for the uCrop library's crop screen (com.yalantis:ucrop is not served by any registry
// here). It shows no editor: it decodes the source picture, crops the centred largest area of the
// asked aspect ratio, writes it as JPEG to the destination Uri and finishes with RESULT_OK and the
// destination under UCrop.EXTRA_OUTPUT_URI; on any failure it finishes with RESULT_CANCELED.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        if (source == null || destination == null) {
            cancel()
            return
        }
        Thread {
            val done = try {
                crop(source, destination, aspectX, aspectY)
            } catch (e: Exception) {
                Log.w(TAG, "crop failed", e)
                false
            }
            runOnUiThread {
                if (done) {
                    setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
                    finish()
                } else {
                    cancel()
                }
            }
        }.start()
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun crop(source: Uri, destination: Uri, aspectX: Float, aspectY: Float): Boolean {
        val bitmap = decode(source) ?: return false
        var width = bitmap.width
        var height = bitmap.height
        if (aspectX > 0f && aspectY > 0f) {
            if (width * aspectY > height * aspectX) {
                width = (height * aspectX / aspectY).toInt()
            } else {
                height = (width * aspectY / aspectX).toInt()
            }
        }
        if (width <= 0 || height <= 0) return false
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        val output = contentResolver.openOutputStream(destination) ?: return false
        return output.use { cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    }

    /** Decodes the picture, halved while a side exceeds MAX_SIDE so that a camera photo fits in memory. */
    private fun decode(source: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) } ?: return null
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private companion object {
        const val TAG = "UCropActivity"
        const val MAX_SIDE = 2048
        const val JPEG_QUALITY = 90
    }
}
