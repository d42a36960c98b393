/*
 * The companion's init registers the refresh-header factory when the class is loaded, before any
 * layout can ask for one. onCreate stores the application context, so BaseApp.context can be used
 * only after that point.
 */
package com.priribex.baselib.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The application: keeps the context every screen and helper reaches through BaseApp.context, and
 * gives every pull-to-refresh layout its header.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        init {
            // The lambda's context is the refresh layout's own context, which shadows the
            // companion property.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        }
    }
}
