/*
 * Part of the image-picker replacement (see ImagePicker.kt): asks the system picker for an image
 * of the given MIME types, crops it to a centred square when asked, scales it to fit the maximum
 * size, writes it to the cache and returns its file URI. Failures end with RESULT_ERROR and a
 * message that ImagePicker.getError reads.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Only the system document picker is offered here, while the library's own activity
            // can also take a photo with the camera when asked.
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, intent.getStringArrayExtra(EXTRA_MIME_TYPES))
            startActivityForResult(pick, REQUEST_PICK)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || picked == null) {
            setResult(RESULT_CANCELED)
        } else {
            try {
                setResult(RESULT_OK, Intent().setData(process(picked)))
            } catch (e: Exception) {
                setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, e.message ?: e.toString()))
            }
        }
        finish()
    }

    private fun process(picked: Uri): Uri {
        val source = contentResolver.openInputStream(picked)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("The picked file is not an image")
        var bitmap = source
        if (intent.getBooleanExtra(EXTRA_CROP_SQUARE, false)) {
            val side = minOf(bitmap.width, bitmap.height)
            // The square is cut from the centre with no step for the user, whereas the library
            // hands the image to uCrop so the user can place the crop.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        val maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, 0)
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }
        val file = File(cacheDir, "image_picker_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    companion object {
        const val EXTRA_MIME_TYPES = "extra.mime_types"
        const val EXTRA_CROP_SQUARE = "extra.crop_square"
        const val EXTRA_MAX_WIDTH = "extra.max_width"
        const val EXTRA_MAX_HEIGHT = "extra.max_height"
        const val EXTRA_ERROR = "extra.error"
        private const val REQUEST_PICK = 4101
    }
}
