/*
 * Builds the dependency graph for the login and sign-up fragments from one LoginModule and fills
 * in each fragment's RestApi. The Builder demands a non-null module, and the constructor then
 * wires five providers, each wrapped by DoubleCheck so its module method runs at most once per
 * component. RestApi is created lazily on the first inject call from Gson, the base URL and a
 * TokenResolver that itself needs the Context. Later inject calls on the same component receive
 * that same instance.
 */
package com.evrinex;

import android.content.Context;

import com.evrinex.api.LoginModule;
import com.evrinex.api.LoginModule_ProvideBaseUrlFactory;
import com.evrinex.api.LoginModule_ProvideContextFactory;
import com.evrinex.api.LoginModule_ProvideGsonFactory;
import com.evrinex.api.LoginModule_ProvideRestApiFactory;
import com.evrinex.api.LoginModule_ProvideTokenResolverFactory;
import com.evrinex.api.RestApi;
import com.evrinex.login.LoginForgetCredentialFragment;
import com.evrinex.login.LoginForgetCredentialFragment_MembersInjector;
import com.evrinex.login.LoginPasswordFragment;
import com.evrinex.login.LoginPasswordFragment_MembersInjector;
import com.evrinex.login.LoginUserNameFragment;
import com.evrinex.login.LoginUserNameFragment_MembersInjector;
import com.evrinex.login.SignUpLastNameFragment;
import com.evrinex.login.SignUpProfileUploadFragment;
import com.evrinex.login.SignUpProfileUploadFragment_MembersInjector;
import com.evrinex.login.SignUpUsernameFragment;
import com.evrinex.login.SignUpUsernameFragment_MembersInjector;
import com.evrinex.messaging.repository.TokenResolver;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<String> provideBaseUrlProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<TokenResolver> provideTokenResolverProvider;

  private Provider<RestApi> provideRestApiProvider;

  private final DaggerLoginComponent loginComponent = this;

  /**
   * The module is handed to the factories only and is not stored as a field.
   */
  private DaggerLoginComponent(LoginModule loginModuleParam) {

    initialize(loginModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each module factory in DoubleCheck, so every provider calls its LoginModule method once
   * and then returns the cached value.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam) {
    this.provideGsonProvider = DoubleCheck.provider(LoginModule_ProvideGsonFactory.create(loginModuleParam));
    this.provideBaseUrlProvider = DoubleCheck.provider(LoginModule_ProvideBaseUrlFactory.create(loginModuleParam));
    this.provideContextProvider = DoubleCheck.provider(LoginModule_ProvideContextFactory.create(loginModuleParam));
    // This line must follow the context assignment, and the next line must follow Gson, base URL
    // and this one: a factory created before its input field is set would hold null and fail with
    // NullPointerException on get.
    this.provideTokenResolverProvider = DoubleCheck.provider(LoginModule_ProvideTokenResolverFactory.create(loginModuleParam, provideContextProvider));
    this.provideRestApiProvider = DoubleCheck.provider(LoginModule_ProvideRestApiFactory.create(loginModuleParam, provideGsonProvider, provideBaseUrlProvider, provideTokenResolverProvider));
  }

  /**
   * Each inject overload delegates to a helper that sets the fragment's RestApi. The first call of
   * any overload builds the whole chain, and later calls reuse that RestApi.
   */
  @Override
  public void inject(SignUpUsernameFragment fragment) {
    injectSignUpUsernameFragment(fragment);
  }

  @Override
  public void inject(LoginPasswordFragment fragment) {
    injectLoginPasswordFragment(fragment);
  }

  @Override
  public void inject(LoginForgetCredentialFragment fragment) {
    injectLoginForgetCredentialFragment(fragment);
  }

  @Override
  public void inject(LoginUserNameFragment fragment) {
    injectLoginUserNameFragment(fragment);
  }

  @Override
  public void inject(SignUpProfileUploadFragment fragment) {
    injectSignUpProfileUploadFragment(fragment);
  }

  /**
   * Nothing is set on SignUpLastNameFragment here.
   */
  @Override
  public void inject(SignUpLastNameFragment fragment) {

  }

  /**
   * Returns the instance it was given, after the members injector stores the cached RestApi in it.
   */
  private SignUpUsernameFragment injectSignUpUsernameFragment(SignUpUsernameFragment instance) {
    SignUpUsernameFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
    LoginPasswordFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private LoginForgetCredentialFragment injectLoginForgetCredentialFragment(LoginForgetCredentialFragment instance) {
    LoginForgetCredentialFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private LoginUserNameFragment injectLoginUserNameFragment(LoginUserNameFragment instance) {
    LoginUserNameFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private SignUpProfileUploadFragment injectSignUpProfileUploadFragment(SignUpProfileUploadFragment instance) {
    SignUpProfileUploadFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module fails here with NullPointerException rather than at build time.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public LoginComponent build() {
      // Throws IllegalStateException if loginModule was never called.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      return new DaggerLoginComponent(loginModule);
    }
  }
}
