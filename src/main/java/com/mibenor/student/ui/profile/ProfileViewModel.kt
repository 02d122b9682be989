/*
 * Edits and deletes the signed-in user's profile, always against Api.Urls.getOrUpdateProfile.
 * updateUserDetail posts fields built by the caller. uploadImageToServer posts a Base64 PNG, or an
 * empty image, together with the name and date of birth already held in Utils.userDetail.
 * deleteProfile sends a DELETE and then calls logout, which hands off to ProcessAC. Both
 * successful updates call Utils.getProfile(). isLoading belongs to the text update and the delete,
 * while imageUpdateInProgress belongs to the image upload alone.
 */
package com.mibenor.student.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.android.volley.VolleyError
import com.mibenor.student.AppController
import com.mibenor.student.model.ErrorResponse
import com.mibenor.student.network.Api
import com.mibenor.student.ui.ProcessAC
import com.mibenor.student.utility.Utils
import java.io.ByteArrayOutputStream
import org.json.JSONObject

class ProfileViewModel : ViewModel() {

    var isLoading = mutableStateOf(false)
    /**
     * Set to true on the first successful text update and never reset in this class, so observers
     * see true for the rest of the ViewModel's life.
     */
    var isProfileUpdateSucceed = MutableLiveData(false)
    /**
     * Separate from isLoading: only uploadImageToServer and its callbacks change it.
     */
    var imageUpdateInProgress = mutableStateOf(false)

    /**
     * Only a successful response sets isProfileUpdateSucceed; an error or a connection failure
     * just clears loading and shows a Toast.
     */
    fun updateUserDetail(objParams: JSONObject) {
        isLoading.value = true
        Api.execute(
            Api.Urls.getOrUpdateProfile,
            objParams,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    isLoading.value = false
                    isProfileUpdateSucceed.value = true
                    Toast.makeText(AppController.applicationContext, response?.let { JSONObject(it) }?.getJSONObject("data")?.getString("message"), Toast.LENGTH_SHORT).show()
                    Utils.getProfile()
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    isLoading.value = false
                    val response = ErrorResponse(volleyError)
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.statusCode.toString() + ": " + response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    isLoading.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1008
        )
    }

    /**
     * Only the action "add" reads an image: the uri is decoded, recompressed to PNG and
     * Base64-encoded. Any other action sends profileImage as an empty string. With "add", a null
     * uri throws NullPointerException at uri!!.
     */
    fun uploadImageToServer(context: Context, action: String, uri: Uri?) {
        imageUpdateInProgress.value = true
        var encodedImage = ""
        if (action == "add") {
            // ImageDecoder exists from API 28 (P) onward. Older devices decode through
            // BitmapFactory from a content-resolver stream, which use closes afterwards.
            val bitmap: Bitmap = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        context.contentResolver,
                        uri!!
                    )
                )
            } else {
                context.contentResolver.openInputStream(uri!!).use {
                    BitmapFactory.decodeStream(it)
                }
            })
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT then wraps
            // the encoded text with line breaks every 76 characters.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val image = stream.toByteArray()
            encodedImage = Base64.encodeToString(image, Base64.DEFAULT)
        }
        val objParams = JSONObject()
        objParams.put("profileImage", encodedImage)
        // The name and date of birth come from the cached Utils.userDetail and go out in the same
        // request as the image.
        objParams.put("fullName", Utils.userDetail.value.fullName)
        objParams.put("candidateDOB", Utils.userDetail.value.candidateDOB)

        Api.execute(
            Api.Urls.getOrUpdateProfile,
            objParams,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    imageUpdateInProgress.value = false
                    Log.d("on_success_p_i", response.toString())
                    val message = response?.let { JSONObject(it) }?.getJSONObject("data")?.getString("message")
                    // Fails on a response without "profileImage"; the value itself is not used
                    response?.let { JSONObject(it) }?.getJSONObject("data")?.getString("profileImage")
                    Toast.makeText(AppController.applicationContext, message, Toast.LENGTH_SHORT).show()
                    Utils.getProfile()
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    imageUpdateInProgress.value = false
                    val response = ErrorResponse(volleyError)
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.statusCode.toString() + ": " + response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    imageUpdateInProgress.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1011
        )
    }

    /**
     * Starts ProcessAC with the extra type set to "logout". This method clears no state itself.
     */
    fun logout() {
        val intent = Intent(AppController.applicationContext, ProcessAC::class.java)
        intent.putExtra("type", "logout")
        Utils.startActivity(intent)
    }

    /**
     * Sends a DELETE with no body through the overload of Api.execute that takes a request method.
     * A successful response calls logout before anything else in the callback runs.
     */
    fun deleteProfile() {
        Api.execute(
            Api.Urls.getOrUpdateProfile,
            Request.Method.DELETE,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    isLoading.value = false
                    logout()
                    if (response != null) JSONObject(response)
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    isLoading.value = false
                    val response = ErrorResponse(volleyError)
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.statusCode.toString() + ": " + response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    isLoading.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1111
        )
    }
}
