/*
 * Stores a RestApi provider; injectMembers asks it for a RestApi and hands that to the static
 * injectRestApi, which assigns the fragment's field.
 */
package com.evrinex.login;

import com.evrinex.api.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LoginUserNameFragment; it fills the restApi field after the fragment exists,
 * since fragments are not built by constructor injection.
 */
public final class LoginUserNameFragment_MembersInjector implements MembersInjector<LoginUserNameFragment> {
  private final Provider<RestApi> restApiProvider;

  public LoginUserNameFragment_MembersInjector(
      Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<LoginUserNameFragment> create(
      Provider<RestApi> restApiProvider) {
    return new LoginUserNameFragment_MembersInjector(
        restApiProvider);
  }

  @Override
  public void injectMembers(LoginUserNameFragment instance) {
    // Each injection calls get() once; the provider decides whether the RestApi is shared.
    injectRestApi(instance, restApiProvider.get());
  }

  public static void injectRestApi(LoginUserNameFragment instance, RestApi restApi) {
    // Writes the field directly, so it has to be non-private in the fragment.
    instance.restApi = restApi;
  }
}
