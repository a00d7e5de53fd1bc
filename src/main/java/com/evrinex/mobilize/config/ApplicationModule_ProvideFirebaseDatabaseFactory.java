/*
 * Hands out the FirebaseDatabase made by the application module's provideFirebaseDatabase method,
 * calling that method again on each get with no caching of its own.
 */
package com.evrinex.mobilize.config;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseDatabaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideFirebaseDatabase(module);
  }

  public static ApplicationModule_ProvideFirebaseDatabaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseDatabaseFactory(module);
  }

  public static FirebaseDatabase provideFirebaseDatabase(ApplicationModule instance) {
    // Throws if the module method returns null, so injected code never receives a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseDatabase());
  }
}
