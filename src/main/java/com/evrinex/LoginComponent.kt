/*
 * Dagger singleton component built from LoginModule that field-injects the login and sign-up
 * fragments; CommonApplication.getInstance builds it once and stores it in loginComponent. Each
 * inject overload matches one fragment type, so another fragment needs its own overload before it
 * can be injected.
 */
package com.evrinex

import com.evrinex.api.LoginModule
import com.evrinex.login.LoginForgetCredentialFragment
import com.evrinex.login.LoginPasswordFragment
import com.evrinex.login.LoginUserNameFragment
import com.evrinex.login.SignUpLastNameFragment
import com.evrinex.login.SignUpProfileUploadFragment
import com.evrinex.login.SignUpUsernameFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [LoginModule::class])
interface LoginComponent {
    fun inject(loginUserNameFragment: LoginUserNameFragment)
    fun inject(loginPasswordFragment: LoginPasswordFragment)
    fun inject(loginForgetCredentialFragment: LoginForgetCredentialFragment)
    fun inject(signUpProfileUploadFragment: SignUpProfileUploadFragment)
    fun inject(signUpUserNameFragment: SignUpUsernameFragment)
    fun inject(signUpLastNameFragment: SignUpLastNameFragment)
}
