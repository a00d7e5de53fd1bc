/*
 * Callbacks a login host provides so its pages can report errors, finish login or signup, change
 * page or flow, and open a gallery.
 */
package com.evrinex.login

import androidx.fragment.app.Fragment
import com.evrinex.login.domain.FlowType

interface FlowNavigator {

    fun logError(error: String = "No error message")
    fun loggedIn()
    fun signedUp()
    fun setPage(page: Int)
    fun nextPage(step: Int = 1)
    fun previousPage()
    fun setFlow(flowType: FlowType = FlowType.Login)
    fun openGallery(fragment: Fragment)
}
