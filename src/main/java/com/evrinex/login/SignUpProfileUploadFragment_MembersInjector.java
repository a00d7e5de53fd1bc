/*
 * The component builds this injector through create with a RestApi provider. Each injectMembers
 * call takes one RestApi from that provider and passes it to the static injectRestApi. Whether
 * fragments share one RestApi therefore depends on how that provider is scoped.
 */
package com.evrinex.login;

import com.evrinex.api.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SignUpProfileUploadFragment; it fills the restApi field after the fragment exists,
 * since fragments are not built by constructor injection.
 */
public final class SignUpProfileUploadFragment_MembersInjector implements MembersInjector<SignUpProfileUploadFragment> {
  private final Provider<RestApi> restApiProvider;

  public SignUpProfileUploadFragment_MembersInjector(
      Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<SignUpProfileUploadFragment> create(
      Provider<RestApi> restApiProvider) {
    return new SignUpProfileUploadFragment_MembersInjector(
        restApiProvider);
  }

  @Override
  public void injectMembers(SignUpProfileUploadFragment instance) {
    injectRestApi(instance, restApiProvider.get());
  }

  /**
   * Assigns the field directly, so restApi must stay visible to this package and must not be
   * private.
   */
  public static void injectRestApi(SignUpProfileUploadFragment instance, RestApi restApi) {
    instance.restApi = restApi;
  }
}
