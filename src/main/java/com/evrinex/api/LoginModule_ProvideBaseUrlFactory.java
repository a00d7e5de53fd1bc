/*
 * Supplies the base URL string by calling LoginModule.provideBaseUrl on every get, with no caching
 * of its own.
 */
package com.evrinex.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideBaseUrlFactory implements Factory<String> {
  private final LoginModule module;

  public LoginModule_ProvideBaseUrlFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static LoginModule_ProvideBaseUrlFactory create(LoginModule module) {
    return new LoginModule_ProvideBaseUrlFactory(module);
  }

  /**
   * A null URL from the module raises NullPointerException instead of being returned.
   */
  public static String provideBaseUrl(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
