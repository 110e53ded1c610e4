/*
 * Gives widget providers a shared helper that builds an immutable PendingIntent opening
 * MainActivity with a deep link as its intent data.
 */
package com.alremex.appWidgets.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alremex.MainActivity

open class BaseWidgetProvider : AppWidgetProvider() {
    companion object {
        /**
         * Request code 0 is shared, but PendingIntents for different links stay distinct because
         * intent matching compares the data URI.
         */
        fun pendingIntent(context: Context, link: String) = PendingIntent.getActivity(context, 0,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    }
}
