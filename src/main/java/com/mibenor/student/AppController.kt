/*
 * Exposes the application Context statically through the Application instance.
 */
package com.mibenor.student

import android.app.Application
import android.content.Context

class AppController : Application() {
    init {
        // Reading applicationContext before this runs throws, since instance is lateinit.
        instance = this
    }

    companion object {
        private lateinit var instance: AppController

        val applicationContext: Context
            get() = instance.applicationContext
    }
}
