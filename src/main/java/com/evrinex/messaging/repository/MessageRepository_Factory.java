/*
 * get asks both providers for values on every call and hands them to newInstance, which only calls
 * the constructor. create builds the factory from the component's providers.
 */
package com.evrinex.messaging.repository;

import android.content.Context;

import com.evrinex.api.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor of MessageRepository. Unscoped itself; the singleton
 * comes from the DoubleCheck wrapper in the component.
 */
public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RestApi> restApiProvider;

  public MessageRepository_Factory(Provider<Context> contextProvider,
      Provider<RestApi> restApiProvider) {
    this.contextProvider = contextProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public MessageRepository get() {
    // Each call constructs a new repository with its own Room database, unless the caller keeps
    // and reuses the result.
    return newInstance(contextProvider.get(), restApiProvider.get());
  }

  public static MessageRepository_Factory create(Provider<Context> contextProvider,
      Provider<RestApi> restApiProvider) {
    return new MessageRepository_Factory(contextProvider, restApiProvider);
  }

  /**
   * Lets generated code construct the repository without going through providers.
   */
  public static MessageRepository newInstance(Context context, RestApi restApi) {
    return new MessageRepository(context, restApi);
  }
}
