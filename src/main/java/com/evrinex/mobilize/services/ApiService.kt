/*
 * Signs the user out and looks up users to share a view with, reporting results to the
 * UserCallback last passed to setUserCallback. Lookups run asynchronously, and a new lookup
 * cancels the one before it.
 */
package com.evrinex.mobilize.services

import android.content.Context
import android.content.Intent

import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.fragments.login.LoginActivity
import com.evrinex.mobilize.pojo.BaseResponse
import com.evrinex.mobilize.pojo.sharescreen.ShareUser
import com.google.firebase.auth.FirebaseAuth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiService(private val context: Context) {

    private var userToShareCall: Call<BaseResponse<List<ShareUser>>>? = null
    private var userCallback: UserCallback? = null

    fun setUserCallback(userCallback: UserCallback?) {
        this.userCallback = userCallback
    }

    /**
     * Blanks the saved credentials, clears the repository and signs out of Firebase on the
     * secondary database's app. It then starts LoginActivity in a fresh task, which removes the
     * existing activities from the back stack.
     */
    fun logout() {
        LoginPreferences.setUserName(context, "")
        LoginPreferences.setPassword(context, "")
        MobilizeApplication.getInstance().repository.clear()
        FirebaseAuth.getInstance(MobilizeApplication.getInstance().secondaryDatabase.app).signOut()
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("intent_environment", "Live")
        context.startActivity(intent)
    }

    fun getUserToShare(userEmail: String?, viewId: String?) {
        // Cancelling the earlier call means only the newest lookup reports back; the cancelled
        // call ends in onFailure, which ignores it.
        userToShareCall?.cancel()
        userToShareCall = MobilizeApplication.getInstance().mobilizeService.getUserToShare(userEmail, viewId)
        userToShareCall?.let {
            it.enqueue(object : Callback<BaseResponse<List<ShareUser>>> {
                override fun onResponse(call: Call<BaseResponse<List<ShareUser>>>, response: Response<BaseResponse<List<ShareUser>>>) {
                    val baseResponse = response.body()
                    if (userCallback != null) {
                        // Only a successful response with a body and no error reaches the
                        // callback; other responses are dropped silently.
                        if (response.isSuccessful && baseResponse != null && baseResponse.error == null) {
                            userCallback!!.onUserReceived(baseResponse.data)
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<ShareUser>>>, t: Throwable) {
                    // Real failures, unlike cancellations, report an empty list.
                    if (!call.isCanceled) userCallback?.onUserReceived(ArrayList())
                }
            })
        }
    }
}
