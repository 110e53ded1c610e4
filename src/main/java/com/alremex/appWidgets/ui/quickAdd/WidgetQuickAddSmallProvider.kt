/*
 * Builds the small quick-add home-screen widget's views from the app config and pushes them to
 * every placed copy of this provider. The companion `updateWidget` does all the work, so it can
 * run outside the widget update cycle, and `onUpdate` just delegates to it.
 */
package com.alremex.appWidgets.ui.quickAdd

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.alremex.R
import com.alremex.appWidgets.WidgetsConfigProvider
import com.alremex.appWidgets.extensions.setColorFilter
import com.alremex.appWidgets.extensions.setEnabled
import com.alremex.appWidgets.extensions.setImageAlpha
import com.alremex.appWidgets.ui.BaseWidgetProvider

class WidgetQuickAddSmallProvider: BaseWidgetProvider() {
    companion object {
        const val WIDGET_ACTION_PLUS = "com.alremex.samplegym.WIDGET_ACTION_PLUS"

        /**
         * Looks up every instance of this provider itself, so one call refreshes all copies with
         * identical views.
         */
        fun updateWidget(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentQuickAddSmall = ComponentName(context, WidgetQuickAddSmallProvider::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentQuickAddSmall)

            val appWidgetViews = RemoteViews(context.packageName, R.layout.widget_quick_add_small)
            val appConfig = WidgetsConfigProvider.appConfig(context)
            // Basic members open the dashboard; everyone else goes straight to adding to the calendar
            val link = if (appConfig.isBasicMember) "alremex://widget.dash.open" else "alremex://widget.calendar.add"
            // The container and the icon share one intent, so a tap anywhere on the widget opens
            // the same link.
            appWidgetViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent(context, link))
            appWidgetViews.setOnClickPendingIntent(R.id.widget_add_icon, pendingIntent(context, link))

            setColorFilter(appWidgetViews, R.id.widget_background, WidgetsConfigProvider.backgroundColor(true))
            setColorFilter(appWidgetViews, R.id.widget_add_icon, WidgetsConfigProvider.textColor())
            // The logo gets the text-color tint only when `isCustomBranded()` returns false.
            if (!WidgetsConfigProvider.isCustomBranded()) {
                setColorFilter(appWidgetViews, R.id.widget_logo_icon, WidgetsConfigProvider.textColor())
            }

            // Trainers see the warning in place of the add icon, and both the icon and its
            // container are hidden.
            appWidgetViews.setViewVisibility(R.id.widget_trainer_warning, if (appConfig.isTrainer) View.VISIBLE else View.GONE)
            appWidgetViews.setTextColor(R.id.widget_trainer_warning, WidgetsConfigProvider.warningTextColor())
            appWidgetViews.setViewVisibility(R.id.widget_add_icon, if (appConfig.isTrainer) View.GONE else View.VISIBLE)
            appWidgetViews.setViewVisibility(R.id.widget_add_icon_container, if (appConfig.isTrainer) View.GONE else View.VISIBLE)
            // For basic members the icon is disabled and drawn at half opacity (128 of 255), while
            // the container keeps the dashboard link.
            setEnabled(appWidgetViews, R.id.widget_add_icon, !appConfig.isBasicMember)
            setImageAlpha(appWidgetViews, R.id.widget_add_icon, if (appConfig.isBasicMember) 128 else 255)

            appWidgetManager.updateAppWidget(appWidgetIds, appWidgetViews)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The ids passed in go unused, because `updateWidget` fetches them itself.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateWidget(context)
    }
}
