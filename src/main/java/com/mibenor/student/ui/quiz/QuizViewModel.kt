/*
 * Fetches the student's assigned quiz once, when the view model is created, and later submits the
 * answers. On the first successful fetch it stores the quiz JSON, its duration and a start
 * timestamp in AppPreference. Later fetches leave the server payload unused and rebuild the quiz
 * from that stored copy. They re-apply cached answers by question id and reduce the duration by
 * the seconds elapsed. A successful submit removes those keys and the cached answers, so the next
 * fetch starts fresh, while the UI observes quiz, hasError and isSubmitSuccessfully.
 */
package com.mibenor.student.ui.quiz

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibenor.student.AppController
import com.mibenor.student.model.AnswerCache
import com.mibenor.student.model.ErrorResponse
import com.mibenor.student.model.Quiz
import com.mibenor.student.network.Api
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import com.mibenor.student.utility.Utils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class QuizViewModel : ViewModel() {

    /**
     * Compose state read by the quiz screen; it holds an empty Quiz() until the fetch callback
     * assigns the parsed or restored quiz.
     */
    val quiz = mutableStateOf(Quiz())
    /**
     * Set to true only by a server error on the fetch; a connection error shows a toast and leaves
     * this value as it was.
     */
    val hasError = MutableLiveData(false)
    /**
     * Becomes true only after a successful submit, once the stored quiz state has been removed.
     */
    val isSubmitSuccessfully = MutableLiveData(false)
    init {
        // Runs once per view model instance, so a screen that keeps this instance does not fetch
        // again.
        getAssignedQuiz()
    }


    private fun getAssignedQuiz() {
        val type = object : TypeToken<Quiz>() {}.type
        val gson = Gson()
        Api.execute(
            Api.Urls.getAssignedQuiz,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    Log.d("on_success_res_", response.toString())
                    val jsonResponse = if (response != null) JSONObject(response) else null

                    val assignedQuiz = AppPreference.get(Keys.ASSIGNED_QUIZ)
                    // A non-empty stored quiz marks an attempt in progress, so the saved copy is
                    // restored and the fresh server response is not used.
                    if (assignedQuiz.isNotEmpty()) {
                        // Restore the cached quiz together with the answers given so far
                        val cacheType = object : TypeToken<HashMap<Int, AnswerCache>>() {}.type
                        // Maps question id to the answer picked so far; when nothing is cached the
                        // safe calls below leave every question unanswered.
                        val cacheAnswers =
                            AppPreference.get<HashMap<Int, AnswerCache>>(Keys.CACHE_ANSWERS, cacheType)
                        val quiz = gson.fromJson<Quiz>(assignedQuiz, type)
                        quiz.questions.forEach { item ->
                            cacheAnswers?.get(item.id)?.let {
                                item.selectedOption = it.selectedOption
                                item.selectedOptionIndex = it.selectedOptionIndex
                            }
                        }

                        val quizDuration = AppPreference.get(Keys.QUIZ_DURATION)
                        if (quizDuration.isNotEmpty()) {
                            val previousTime = AppPreference.long(Keys.QUIZ_START_TIME)
                            val currentTime = Date().time
                            val elapsedTime = currentTime - previousTime

                            val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime)

                            // Remaining time is the stored duration minus the whole seconds since
                            // QUIZ_START_TIME, e.g. 600 stored and 125 s elapsed gives 475;
                            // nothing here clamps it, so more than 600 s elapsed gives a negative
                            // value.
                            quiz.duration = (quizDuration.toInt() - seconds).toInt()
                        }

                        this@QuizViewModel.quiz.value = quiz
                    } else {
                        // First fetch of an attempt: the "data" object is saved as raw JSON so
                        // later fetches can restore exactly this quiz.
                        AppPreference.save(
                            Keys.ASSIGNED_QUIZ,
                            jsonResponse?.getJSONObject("data").toString()
                        )

                        val quiz = gson.fromJson<Quiz>(
                            jsonResponse?.getJSONObject("data").toString(),
                            type
                        )

                        // Duration and start time are saved together only here; they form the
                        // baseline that the restore branch subtracts from.
                        AppPreference.save(Keys.QUIZ_DURATION, quiz.duration.toString())
                        AppPreference.set(Keys.QUIZ_START_TIME, Date().time)

                        Log.d("on_success", quiz.toString())
                        this@QuizViewModel.quiz.value = quiz
                    }
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    hasError.value = true
                    val errorResponse = ErrorResponse(volleyError)
                    // A toast appears only when ErrorResponse reports content; hasError is already
                    // set either way.
                    if (errorResponse.isNotNull()) {
                        Log.d("on_error", errorResponse.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            errorResponse.statusCode.toString() + ": " + errorResponse.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(charSequence: CharSequence?) {
                    Toast.makeText(
                        AppController.applicationContext,
                        charSequence,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }, 1004
        )
    }

    fun submitQuiz(params: JSONObject, autoSubmit: Boolean) {
        Log.d("on_success_params_", params.toString())

        val uriBuilder =
            Uri.parse(Api.Urls.submitQuiz)
                .buildUpon()

        // Both flags add query parameters, e.g. with both true the URL ends in
        // ?testType=eligibility-test&type=autoSubmit.
        if (Utils.isEligibilityTest)
            uriBuilder.appendQueryParameter("testType", "eligibility-test")

        if (autoSubmit)
            uriBuilder.appendQueryParameter("type", "autoSubmit")

        val url = uriBuilder.build().toString()

        Api.execute(
            url,
            params,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    Log.d("on_success_submit_", response.toString())
                    // Removing these four keys ends the attempt, so the next getAssignedQuiz
                    // stores and times the server's quiz anew.
                    AppPreference.remove(Keys.ASSIGNED_QUIZ)
                    AppPreference.remove(Keys.QUIZ_DURATION)
                    AppPreference.remove(Keys.QUIZ_START_TIME)
                    AppPreference.remove(Keys.CACHE_ANSWERS)
                    isSubmitSuccessfully.value = true
                    val jsonObject = if (response != null) JSONObject(response) else null
                }

                // A failed submit keeps every stored key and does not touch hasError, so the
                // attempt and its answers stay restorable.
                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    val errorResponse = ErrorResponse(volleyError)
                    if (errorResponse.isNotNull()) {
                        Log.d("on_error", errorResponse.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            errorResponse.statusCode.toString() + ": " + errorResponse.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(charSequence: CharSequence?) {
                    Toast.makeText(
                        AppController.applicationContext,
                        charSequence,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }, 1009
        )
    }
}
