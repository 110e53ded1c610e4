/*
 * Robolectric tests for the small quick-add widget and the splash screen. Widgets are placed
 * through the shadow AppWidgetManager. Flags are written straight into the app_config preferences
 * that the provider reads. Each check renders a widget into one comparable string. The splash test
 * launches MainActivity, finds the Splash module through SplashPackage, and calls its single
 * @ReactMethod by reflection, so it does not depend on that method's name.
 */
package com.alremex

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.ImageView
import com.alremex.appWidgets.ui.quickAdd.WidgetQuickAddSmallProvider
import com.alremex.splash.*
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun place() = widgets.createWidget(WidgetQuickAddSmallProvider::class.java, R.layout.widget_quick_add_small)

    /**
     * commit() writes synchronously, so the next place() or updateWidget call already sees the
     * flag.
     */
    private fun store(key: String) = app.getSharedPreferences("app_config", 0).edit().putBoolean(key, true).commit()

    // Visibilities (0 shown, 8 gone), icon state, what taps open
    private fun shown(id: Int): String {
        val root = widgets.getViewFor(id)
        val views = listOf(R.id.widget_trainer_warning, R.id.widget_add_icon_container, R.id.widget_add_icon).map { root.requireViewById<View>(it) }
        val icon = views[2] as ImageView
        // Clicks the icon, then the root. The set collapses to one entry when both taps open the
        // same activity and link.
        val taps = listOf(icon, root).map { it.performClick(); shadowOf(app).nextStartedActivity.run { "${component!!.shortClassName} $dataString" } }
        return "${views.map { it.visibility }} ${icon.isEnabled} ${icon.imageAlpha} ${taps.toSet()}"
    }

    @Test
    fun placedWidgetShowsTheAddIconOrTheTrainerWarning() {
        val add = "true 255 [.MainActivity alremex://widget.calendar.add]"
        assertEquals("[8, 0, 0] $add", shown(place()))
        store("isTrainer")
        // A trainer sees the warning instead of the add controls, yet taps still open the add
        // link.
        assertEquals("[0, 8, 8] $add", shown(place()))
    }

    @Test
    fun updateWidgetGivesEveryCopyTheBasicMembersDisabledIconAndDashboard() {
        val ids = listOf(place(), place())
        store("isBasicMember")
        WidgetQuickAddSmallProvider.updateWidget(app)
        // Both copies change, though the flag was stored after they were placed.
        for (id in ids) assertEquals("[8, 0, 0] false 128 [.MainActivity alremex://widget.dash.open]", shown(id))
    }

    @Test
    fun launchShowsSplashThatJavaScriptHides() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf(true, false), listOf(dialog.isShowing, shadowOf(dialog).isCancelable))
        val module = SplashPackage().createNativeModules(ReactApplicationContext(app)).single { it.name == "Splash" }
        module.javaClass.methods.single { it.isAnnotationPresent(ReactMethod::class.java) }.invoke(module)
        val kept = Splash::class.java.getDeclaredField("splashDialog").apply { isAccessible = true }
        // get(null) works because splashDialog is static; hiding must also clear the kept
        // reference.
        assertEquals(listOf(false, null), listOf(dialog.isShowing, kept.get(null)))
    }
}
