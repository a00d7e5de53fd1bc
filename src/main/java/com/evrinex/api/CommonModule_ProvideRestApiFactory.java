/*
 * Supplies a RestApi from a CommonModule: get pulls Gson, the base URL and a TokenResolver from
 * their providers and hands them to the module's provideRestApi. The factory itself caches
 * nothing, so every get rebuilds through the module unless the caller wraps it, as DoubleCheck
 * does.
 */
package com.evrinex.api;

import com.evrinex.messaging.repository.TokenResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideRestApiFactory implements Factory<RestApi> {
  private final CommonModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<TokenResolver> tokenResolverProvider;

  public CommonModule_ProvideRestApiFactory(CommonModule module,
      Provider<Gson> gsonProvider, Provider<String> baseUrlProvider,
      Provider<TokenResolver> tokenResolverProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.tokenResolverProvider = tokenResolverProvider;
  }

  @Override
  public RestApi get() {
    // Providers are read in argument order: Gson first, then the base URL, then the TokenResolver.
    return provideRestApi(module, gsonProvider.get(), baseUrlProvider.get(), tokenResolverProvider.get());
  }

  public static CommonModule_ProvideRestApiFactory create(CommonModule module,
      Provider<Gson> gsonProvider, Provider<String> baseUrlProvider,
      Provider<TokenResolver> tokenResolverProvider) {
    return new CommonModule_ProvideRestApiFactory(module, gsonProvider, baseUrlProvider, tokenResolverProvider);
  }

  /**
   * Throws NullPointerException if the module's provideRestApi returns null, so callers never
   * receive a null RestApi.
   */
  public static RestApi provideRestApi(CommonModule instance, Gson gson, String baseUrl,
      TokenResolver tokenResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestApi(gson, baseUrl, tokenResolver));
  }
}
