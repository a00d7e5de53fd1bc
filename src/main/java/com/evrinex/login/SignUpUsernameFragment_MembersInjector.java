/*
 * create wraps the component's RestApi provider in a new injector. injectMembers then asks that
 * provider for a RestApi on every call and hands it to injectRestApi. A second injection of the
 * same fragment simply overwrites the field.
 */
package com.evrinex.login;

import com.evrinex.api.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SignUpUsernameFragment; it fills the restApi field after the fragment exists,
 * since fragments are not built by constructor injection.
 */
public final class SignUpUsernameFragment_MembersInjector implements MembersInjector<SignUpUsernameFragment> {
  private final Provider<RestApi> restApiProvider;

  public SignUpUsernameFragment_MembersInjector(
      Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<SignUpUsernameFragment> create(
      Provider<RestApi> restApiProvider) {
    return new SignUpUsernameFragment_MembersInjector(
        restApiProvider);
  }

  @Override
  public void injectMembers(SignUpUsernameFragment instance) {
    injectRestApi(instance, restApiProvider.get());
  }

  /**
   * Plain assignment with no checks, so restApi must remain a non-private field reachable from
   * this package.
   */
  public static void injectRestApi(SignUpUsernameFragment instance, RestApi restApi) {
    instance.restApi = restApi;
  }
}
