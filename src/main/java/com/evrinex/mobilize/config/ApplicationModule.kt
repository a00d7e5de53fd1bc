/*
 * Supplies app-wide Dagger bindings built around the Application given to the constructor: the
 * Context, a default Gson, the database, the API base address and the token resolver.
 */
package com.evrinex.mobilize.config

import android.app.Application
import android.content.Context
import com.evrinex.messaging.repository.TokenResolver
import com.evrinex.mobilize.services.MobilizeApplication
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {
    @Provides
    @Singleton
    fun provideContext(): Context = application

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
                .create()
    }

    @Provides
    @Singleton
    fun provideFirebaseDatabase(): FirebaseDatabase {
        // Precondition: the constructor argument must be a MobilizeApplication, or this cast
        // throws ClassCastException.
        return (application as MobilizeApplication).secondaryDatabase
    }

    @Provides
    @Singleton
    fun provideBaseUrl(): String =
        "https://enviro-api.example/"

    @Provides
    @Singleton
    fun provideTokenResolver(): TokenResolver = TokenResolver {
        MobilizeApplication.createHeader()
    }

}
