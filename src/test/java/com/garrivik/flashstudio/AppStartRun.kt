package com.garrivik.flashstudio

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the program as Android would under Robolectric, prints each
 * activity reached and writes a screenshot of the last screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    @Test
    fun start() {
        println("cloud API stand-in at " + Launcher.pointAtStandIns())
        Launcher.launch(seconds = Integer.getInteger("start.seconds", 15))
        Launcher.reached.forEach { println("activity reached: " + it.javaClass.name) }
        // The start's notice popup is closed as a user would, to show the Home feed behind it.
        val a = Launcher.top()
        val close = a.resources.getIdentifier("ivClose", "id", a.packageName)
        Launcher.views(a.window.decorView).firstOrNull { it.id == close && it.isShown }?.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val png = Launcher.screenshot(File(System.getProperty("start.screenshot", "target/start-screen.png")))
        println("screenshot of " + Launcher.top().javaClass.simpleName + ": " + png.absolutePath)
    }
}
