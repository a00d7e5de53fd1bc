/*
 * Sets the restApi field of a LoginActivity. The constructor, or create, keeps a RestApi provider,
 * and injectMembers takes an instance from it and passes it to injectRestApi for a plain field
 * write.
 */
package com.evrinex.mobilize.fragments.login;

import com.evrinex.api.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<RestApi> restApiProvider;

  public LoginActivity_MembersInjector(
      Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<RestApi> restApiProvider) {
    return new LoginActivity_MembersInjector(
        restApiProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is asked once per injectMembers call, so each injection gets whatever that
    // provider returns at that moment.
    injectRestApi(instance, restApiProvider.get());
  }

  public static void injectRestApi(LoginActivity instance, RestApi restApi) {
    instance.restApi = restApi;
  }
}
