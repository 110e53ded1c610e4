package com.alremex.appWidgets

import android.content.Context

/** The widgets' settings: the member's config, stored by the app in SharedPreferences "app_config", and the colours. */
object WidgetsConfigProvider {
    class AppConfig(val isBasicMember: Boolean, val isTrainer: Boolean)

    fun appConfig(context: Context): AppConfig {
        val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        return AppConfig(prefs.getBoolean("isBasicMember", false), prefs.getBoolean("isTrainer", false))
    }

    fun backgroundColor(opaque: Boolean): Int = if (opaque) 0xFF263238.toInt() else 0x80263238.toInt()

    fun textColor(): Int = 0xFFFFFFFF.toInt()

    fun warningTextColor(): Int = 0xFFFFC107.toInt()

    /** The custom-branded build: its logo keeps its own colours. */
    fun cbfa(): Boolean = true
}
