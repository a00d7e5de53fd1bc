/*
 * Holds a RestApi provider and, on each injectMembers call, takes one RestApi from it and writes
 * it into the fragment's field through the static injectRestApi.
 */
package com.evrinex.login;

import com.evrinex.api.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LoginForgetCredentialFragment; it fills the restApi field after the fragment exists,
 * since fragments are not built by constructor injection.
 */
public final class LoginForgetCredentialFragment_MembersInjector implements MembersInjector<LoginForgetCredentialFragment> {
  private final Provider<RestApi> restApiProvider;

  public LoginForgetCredentialFragment_MembersInjector(
      Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<LoginForgetCredentialFragment> create(
      Provider<RestApi> restApiProvider) {
    return new LoginForgetCredentialFragment_MembersInjector(
        restApiProvider);
  }

  @Override
  public void injectMembers(LoginForgetCredentialFragment instance) {
    // get() runs once per call; whether repeated calls yield one shared RestApi depends on the
    // provider.
    injectRestApi(instance, restApiProvider.get());
  }

  public static void injectRestApi(LoginForgetCredentialFragment instance, RestApi restApi) {
    // This is a direct field write, so restApi cannot be private in the fragment.
    instance.restApi = restApi;
  }
}
