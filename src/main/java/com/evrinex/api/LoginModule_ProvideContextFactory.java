/*
 * Supplies the Context from LoginModule.provideContext on every get. DaggerLoginComponent caches
 * it and feeds it to the TokenResolver factory.
 */
package com.evrinex.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideContextFactory implements Factory<Context> {
  private final LoginModule module;

  public LoginModule_ProvideContextFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static LoginModule_ProvideContextFactory create(LoginModule module) {
    return new LoginModule_ProvideContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns a null Context.
   */
  public static Context provideContext(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
