/*
 * Supplies Gson by calling LoginModule.provideGson on each get. DaggerLoginComponent caches the
 * result and passes it to the RestApi factory.
 */
package com.evrinex.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideGsonFactory implements Factory<Gson> {
  private final LoginModule module;

  public LoginModule_ProvideGsonFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static LoginModule_ProvideGsonFactory create(LoginModule module) {
    return new LoginModule_ProvideGsonFactory(module);
  }

  /**
   * A null Gson from the module is rejected with NullPointerException.
   */
  public static Gson provideGson(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
