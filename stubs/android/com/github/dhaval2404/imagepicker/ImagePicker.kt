/*
 * Small replacement for the com.github.dhaval2404 image picker (not served by any registry here):
 * only the members the app calls. The intent it makes opens ImagePickerActivity, which picks an
 * image through the system picker, crops it square, scales it down and returns a file URI.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {

    class Builder(private val activity: Activity) {
        private var mimeTypes = arrayOf("image/*")
        private var cropSquare = false
        private var maxWidth = 0
        private var maxHeight = 0

        /** The camera is never offered; the system picker is the only source. */
        fun galleryOnly(): Builder = this

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun cropSquare(): Builder {
            cropSquare = true
            return this
        }

        fun maxResultSize(width: Int, height: Int): Builder {
            maxWidth = width
            maxHeight = height
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                Intent(activity, ImagePickerActivity::class.java)
                    .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
                    .putExtra(ImagePickerActivity.EXTRA_CROP_SQUARE, cropSquare)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)
            )
        }
    }

    companion object {
        const val RESULT_ERROR = 64

        fun with(activity: Activity): Builder = Builder(activity)

        fun getError(data: Intent?): String =
            data?.getStringExtra(ImagePickerActivity.EXTRA_ERROR) ?: "Unknown Error!"
    }
}
