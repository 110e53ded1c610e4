/*
 * Registers the Splash native module with React Native; the package contributes no view managers.
 */
package com.alremex.splash

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class SplashPackage : ReactPackage {
    override fun createNativeModules(context: ReactApplicationContext) = listOf(Splash(context))

    override fun createViewManagers(context: ReactApplicationContext) = emptyList<Nothing>()
}
