/*
 * Keeps a RestApi provider and, each time injectMembers runs, asks it for one RestApi and stores
 * that in the fragment via the static injectRestApi.
 */
package com.evrinex.login;

import com.evrinex.api.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LoginPasswordFragment; it fills the restApi field after the fragment exists,
 * since fragments are not built by constructor injection.
 */
public final class LoginPasswordFragment_MembersInjector implements MembersInjector<LoginPasswordFragment> {
  private final Provider<RestApi> restApiProvider;

  public LoginPasswordFragment_MembersInjector(
      Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<LoginPasswordFragment> create(
      Provider<RestApi> restApiProvider) {
    return new LoginPasswordFragment_MembersInjector(
        restApiProvider);
  }

  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    // One provider call per injection; the provider's scope decides whether instances repeat.
    injectRestApi(instance, restApiProvider.get());
  }

  public static void injectRestApi(LoginPasswordFragment instance, RestApi restApi) {
    // Assigned directly, so the fragment's restApi field must be visible from this package.
    instance.restApi = restApi;
  }
}
