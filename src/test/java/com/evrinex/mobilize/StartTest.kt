/*
 * Checks that the launcher opens LoginActivity. Once the user-name field is shown, it checks that
 * the next button is shown as well.
 */
package com.evrinex.mobilize

import android.widget.EditText
import com.evrinex.mobilize.fragments.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherOpensTheUserNamePage() {
        val activity = launch()
        assertTrue(activity is LoginActivity)
        waitFor(what = "the user-name page") { activity.findViewById<EditText>(com.evrinex.common.R.id.et_username)?.isShown == true }
        assertTrue(activity.view<android.view.View>(com.evrinex.common.R.id.next).isShown)
    }
}
