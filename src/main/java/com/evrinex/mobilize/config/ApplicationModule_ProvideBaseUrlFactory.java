/*
 * Lets Dagger obtain the base URL string: the component makes the factory through create with its
 * module instance, and get forwards to the static provideBaseUrl, which calls the module method
 * and checks its result. Nothing is cached here, so every get calls the module again.
 */
package com.evrinex.mobilize.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out the base URL from ApplicationModule.
 */
public final class ApplicationModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBaseUrlFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static ApplicationModule_ProvideBaseUrlFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBaseUrlFactory(module);
  }

  /**
   * Fails at injection time if the module method returns null, rather than passing null on.
   */
  public static String provideBaseUrl(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
