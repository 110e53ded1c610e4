/*
 * Shows a full-screen splash dialog over the main activity and lets JavaScript dismiss it through
 * the React Native module named Splash. The dialog sits in a companion field so the static show
 * call and the bridge's `hide` reach the same instance.
 */
package com.alremex.splash

import android.app.Dialog
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.alremex.MainActivity
import com.alremex.R

@ReactModule(name = "Splash")
class Splash(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  companion object  {
    private var splashDialog: Dialog? = null

    fun showSplash(mainActivity: MainActivity) {
      val resourceId = if ("CUSTOM" == "CUSTOM") {
        R.layout.splash_cba
      } else {
        R.layout.splash
      }
      splashDialog = Dialog(mainActivity, R.style.SplashTheme)
      splashDialog?.window?.setWindowAnimations(R.style.SplashTheme)
      splashDialog?.setContentView(resourceId)
      splashDialog?.setCancelable(false)
      splashDialog?.show()
    }
  }

  override fun getName(): String = "Splash"

  @ReactMethod
  fun hide() {
    // Does nothing if no splash has been shown yet.
    splashDialog?.dismiss()
    splashDialog = null
  }
}
