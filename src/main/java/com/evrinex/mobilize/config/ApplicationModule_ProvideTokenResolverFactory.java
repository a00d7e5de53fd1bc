/*
 * Supplies the TokenResolver built by the application module's provideTokenResolver on each get.
 * DaggerAppComponent wraps this factory in DoubleCheck, so each component shares one instance.
 */
package com.evrinex.mobilize.config;

import com.evrinex.messaging.repository.TokenResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTokenResolverFactory implements Factory<TokenResolver> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTokenResolverFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TokenResolver get() {
    return provideTokenResolver(module);
  }

  public static ApplicationModule_ProvideTokenResolverFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTokenResolverFactory(module);
  }

  public static TokenResolver provideTokenResolver(ApplicationModule instance) {
    // A null result from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenResolver());
  }
}
