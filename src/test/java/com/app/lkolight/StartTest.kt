/*
 * Checks that the package's launch intent names RegisterActivity, then builds that activity from
 * the same intent, prints the visible texts and field hints of its screen, and asserts that the
 * register button and the username field are shown.
 */
package com.app.lkolight

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app in its host: the launcher activity that the manifest names, and its form. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun reset() = TestSupport.resetBackend()

    @Test
    fun launcherOpensTheRegisterForm() {
        val app = RuntimeEnvironment.getApplication()
        // The !! makes the test fail outright when the manifest declares no launcher activity for
        // the package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launch.component!!.className
        assertEquals(RegisterActivity::class.java.name, name)

        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().get()
        val form = ArrayList<String>()
        fun walk(view: View) {
            // An invisible or gone view is skipped together with its whole subtree.
            if (view.visibility != View.VISIBLE) return
            // EditText extends TextView, so its branch must come first; otherwise fields would
            // print their text instead of their hint.
            when (view) {
                is EditText -> form.add("[${view.hint}]")
                is TextView -> if (view.text.isNotBlank()) form.add(view.text.toString())
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(activity.window.decorView)
        println("${activity.title} started: ${cls.simpleName}")
        form.forEach { println("  $it") }
        // isShown is true only when the view and every ancestor are visible, so these checks also
        // cover the containers around the form.
        assertTrue(activity.findViewById<View>(R.id.buttonRegister).isShown)
        assertTrue(activity.findViewById<View>(R.id.username).isShown)
    }
}
