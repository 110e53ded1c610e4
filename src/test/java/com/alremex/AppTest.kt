package com.alremex

import android.appwidget.AppWidgetManager
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import com.alremex.appWidgets.ui.quickAdd.WidgetQuickAddSmallProvider
import com.alremex.splash.SplashPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private val calendar = "alremex://widget.calendar.add"

    private fun store(key: String) = app.getSharedPreferences("app_config", 0).edit().putBoolean(key, true).commit()

    private fun place() = widgets.createWidget(WidgetQuickAddSmallProvider::class.java, R.layout.widget_quick_add_small)

    // What a placed copy shows, then the activity and the links that taps on the add icon and the widget start.
    private fun shown(id: Int): List<Any?> {
        val root = widgets.getViewFor(id)
        val (warning, box, icon) = listOf(R.id.widget_trainer_warning, R.id.widget_add_icon_container, R.id.widget_add_icon).map { root.requireViewById<View>(it) }
        val taps = listOf(icon, root).map { it.performClick(); shadowOf(app).nextStartedActivity }
        return listOf(warning.visibility, box.visibility, icon.visibility, icon.isEnabled, (icon as ImageView).imageAlpha, taps[0].component!!.shortClassName) + taps.map { it.dataString }
    }

    @Test
    fun placedWidgetShowsMemberTheAddIconAndTrainerTheWarning() {
        assertEquals(listOf(GONE, VISIBLE, VISIBLE, true, 255, ".MainActivity", calendar, calendar), shown(place()))
        store("isTrainer")
        assertEquals(listOf(VISIBLE, GONE, GONE, true, 255, ".MainActivity", calendar, calendar), shown(place()))
    }

    @Test
    fun updateWidgetGivesEveryCopyBasicMemberDisabledIconAndDashLink() {
        val ids = listOf(place(), place())
        store("isBasicMember")
        WidgetQuickAddSmallProvider.updateWidget(app)
        val dash = "alremex://widget.dash.open"
        for (id in ids) assertEquals(listOf(GONE, VISIBLE, VISIBLE, false, 128, ".MainActivity", dash, dash), shown(id))
    }

    @Test
    fun launchShowsSplashThatJavaScriptHides() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val splash = dialog.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(listOf(true, false, 0xFFFF6D00.toInt()), listOf(dialog.isShowing, shadowOf(dialog).isCancelable, (splash.background as ColorDrawable).color))
        val module = SplashPackage().createNativeModules(ReactApplicationContext(activity)).single { it.name == "Splash" }
        module.javaClass.methods.single { it.isAnnotationPresent(ReactMethod::class.java) }.invoke(module)
        assertEquals(false, dialog.isShowing)
    }
}
