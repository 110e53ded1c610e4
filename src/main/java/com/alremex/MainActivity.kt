/*
 * Shows the splash dialog from Splash as soon as the activity is created; the activity draws
 * nothing else itself.
 */
package com.alremex

import android.app.Activity
import android.os.Bundle
import com.alremex.splash.Splash

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Splash.showSplash(this)
    }
}
