/*
 * Supplies a RestApi from a LoginModule by reading Gson, the base URL and a TokenResolver from
 * their providers and calling the module's provideRestApi. In DaggerLoginComponent all three
 * providers and this factory are wrapped in DoubleCheck, so the module method runs once per
 * component there.
 */
package com.evrinex.api;

import com.evrinex.messaging.repository.TokenResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRestApiFactory implements Factory<RestApi> {
  private final LoginModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<TokenResolver> tokenResolverProvider;

  public LoginModule_ProvideRestApiFactory(LoginModule module, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider, Provider<TokenResolver> tokenResolverProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.tokenResolverProvider = tokenResolverProvider;
  }

  @Override
  public RestApi get() {
    // No caching here: each call reads all three providers and invokes the module again, with Gson
    // read first, then the base URL, then the TokenResolver.
    return provideRestApi(module, gsonProvider.get(), baseUrlProvider.get(), tokenResolverProvider.get());
  }

  public static LoginModule_ProvideRestApiFactory create(LoginModule module,
      Provider<Gson> gsonProvider, Provider<String> baseUrlProvider,
      Provider<TokenResolver> tokenResolverProvider) {
    return new LoginModule_ProvideRestApiFactory(module, gsonProvider, baseUrlProvider, tokenResolverProvider);
  }

  /**
   * Rejects a null result from the module with NullPointerException, so a RestApi returned from
   * here is never null.
   */
  public static RestApi provideRestApi(LoginModule instance, Gson gson, String baseUrl,
      TokenResolver tokenResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestApi(gson, baseUrl, tokenResolver));
  }
}
