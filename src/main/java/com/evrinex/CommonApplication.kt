/*
 * Holds process-wide login state in a companion object: a lazily created instance, the Dagger
 * LoginComponent built with it, and mutable login arguments and flow data. getInstance must run
 * before loginComponent is read, because the component is built only on the first call.
 * createHeader turns the stored username and password into a Basic Authorization value.
 */
package com.evrinex

import android.content.Context

import com.evrinex.api.LoginModule
import com.evrinex.login.domain.LoginArguments
import com.evrinex.login.domain.LoginFlowDTO
import com.evrinex.login.preferences.LoginPreferences

import okhttp3.Credentials

class CommonApplication {

    companion object {

        private var commonApplication: CommonApplication? = null
        var loginComponent: LoginComponent? = null

        var loginArguments: LoginArguments = LoginArguments()
        var loginFlowDTO: LoginFlowDTO = LoginFlowDTO()

        fun getInstance(context: Context): CommonApplication {
            if (commonApplication == null) {
                commonApplication = CommonApplication()
                // Only the Context from the first call reaches LoginModule, and later calls reuse
                // this component whatever Context they pass.
                loginComponent = DaggerLoginComponent.builder()
                    .loginModule(LoginModule(context))
                    .build()
            }
            return commonApplication!!
        }

        fun createHeader(context: Context): String {
            val username = LoginPreferences.getUserName(context)
            val password = LoginPreferences.getPassword(context)
            return Credentials.basic(username, password)
        }

    }

}
