/*
 * Reads widget flags from the private app_config preferences and supplies fixed widget colours. A
 * missing flag reads as false, so a fresh install counts as neither basic member nor trainer.
 */
package com.alremex.appWidgets

import android.content.Context

object WidgetsConfigProvider {
    class AppConfig(val isBasicMember: Boolean, val isTrainer: Boolean)

    fun appConfig(context: Context) = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).run {
        AppConfig(getBoolean("isBasicMember", false), getBoolean("isTrainer", false))
    }

    /**
     * Both colours share the same base; opaque uses alpha 0xFF and translucent uses 0x80, about
     * half. toInt() keeps the ARGB bits of the Long literal.
     */
    fun backgroundColor(opaque: Boolean) = if (opaque) 0xFF263238.toInt() else 0x80263238.toInt()

    fun textColor() = 0xFFFFFFFF.toInt()

    fun warningTextColor() = 0xFFFFC107.toInt()

    // The logo keeps its own colours.
    fun isCustomBranded() = true
}
