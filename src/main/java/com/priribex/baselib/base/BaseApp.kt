package com.priribex.baselib.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application: keeps the context every screen and helper reaches through BaseApp.context.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
