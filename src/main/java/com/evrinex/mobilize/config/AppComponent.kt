/*
 * Declares the Dagger component that joins ApplicationModule and CommonModule into one
 * singleton-scoped graph. Each inject overload does members injection, filling the @Inject fields
 * of the activity or fragment passed in from those modules' bindings. Because the component is
 * @Singleton, each @Singleton provider, such as the Gson and FirebaseDatabase ones, yields one
 * shared instance for the component's lifetime.
 */
package com.evrinex.mobilize.config

import com.evrinex.api.CommonModule
import com.evrinex.login.LoginForgetCredentialFragment
import com.evrinex.login.LoginPasswordFragment
import com.evrinex.login.LoginUserNameFragment
import com.evrinex.login.SignUpProfileUploadFragment
import com.evrinex.login.SignUpUsernameFragment
import com.evrinex.mobilize.MainActivity
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment
import com.evrinex.mobilize.fragments.login.LoginActivity
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesActivity
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesInboxActivity
import dagger.Component
import javax.inject.Singleton

/**
 * This class helps in connecting the dagger classes together
 */
@Singleton
@Component(modules = [ApplicationModule::class, CommonModule::class])
interface AppComponent {
    /**
     * An instance's injected fields stay unset until it is passed to its matching overload here,
     * so each listed class must call it before reading those fields.
     */
    fun inject(fragment: LoginForgetCredentialFragment)
    fun inject(fragment: LoginPasswordFragment)
    fun inject(fragment: LoginUserNameFragment)
    fun inject(fragment: SignUpUsernameFragment)
    fun inject(fragment: SignUpProfileUploadFragment)
    fun inject(activity: MainActivity)
    fun inject(activity: MessagesInboxActivity)
    fun inject(activity: MessagesActivity)
    fun inject(fragment: HomeScreenFragment)
    fun inject(activity: LoginActivity)
    fun inject(fragment: AccountSettingsFragment)
}
