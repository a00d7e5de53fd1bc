/*
 * Supplies a TokenResolver by reading a Context from its provider and passing it to
 * LoginModule.provideTokenResolver. The Context is fetched on every get, so whether it is shared
 * depends on the caching of the supplied provider, such as the DoubleCheck wrapper in
 * DaggerLoginComponent.
 */
package com.evrinex.api;

import android.content.Context;

import com.evrinex.messaging.repository.TokenResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideTokenResolverFactory implements Factory<TokenResolver> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideTokenResolverFactory(LoginModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenResolver get() {
    return provideTokenResolver(module, contextProvider.get());
  }

  public static LoginModule_ProvideTokenResolverFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvideTokenResolverFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException when the module returns a null resolver.
   */
  public static TokenResolver provideTokenResolver(LoginModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenResolver(context));
  }
}
