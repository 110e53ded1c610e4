package com.alremex.appWidgets.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alremex.MainActivity

open class BaseWidgetProvider : AppWidgetProvider() {
    companion object {
        /** Opens the link in the app's main activity. */
        fun pendingIntent(context: Context, link: String): PendingIntent {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java)
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
