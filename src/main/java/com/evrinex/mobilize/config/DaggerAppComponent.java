/*
 * Builds one object graph from an ApplicationModule and a CommonModule, then fills the injected
 * fields of several activities and fragments from it. The Builder gathers the modules, the
 * constructor wires all six providers once in initialize, and each inject call pulls values from
 * those providers and hands them to that type's members injector. Because every provider is
 * wrapped in DoubleCheck, everything injected by the same component receives the same RestApi,
 * MessageRepository and TokenResolver instances, created lazily on the first get.
 */
package com.evrinex.mobilize.config;

import android.content.Context;

import com.evrinex.api.CommonModule;
import com.evrinex.api.CommonModule_ProvideRestApiFactory;
import com.evrinex.api.RestApi;
import com.evrinex.login.LoginForgetCredentialFragment;
import com.evrinex.login.LoginForgetCredentialFragment_MembersInjector;
import com.evrinex.login.LoginPasswordFragment;
import com.evrinex.login.LoginPasswordFragment_MembersInjector;
import com.evrinex.login.LoginUserNameFragment;
import com.evrinex.login.LoginUserNameFragment_MembersInjector;
import com.evrinex.login.SignUpProfileUploadFragment;
import com.evrinex.login.SignUpProfileUploadFragment_MembersInjector;
import com.evrinex.login.SignUpUsernameFragment;
import com.evrinex.login.SignUpUsernameFragment_MembersInjector;
import com.evrinex.messaging.repository.MessageRepository;
import com.evrinex.messaging.repository.MessageRepository_Factory;
import com.evrinex.messaging.repository.TokenResolver;
import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.MainActivity_MembersInjector;
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment;
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment_MembersInjector;
import com.evrinex.mobilize.fragments.login.LoginActivity;
import com.evrinex.mobilize.fragments.login.LoginActivity_MembersInjector;
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment;
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment_MembersInjector;
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesActivity;
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesActivity_MembersInjector;
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesInboxActivity;
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesInboxActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  /**
   * Used only as a dependency of the MessageRepository provider.
   */
  private Provider<Context> provideContextProvider;

  /**
   * The Gson and base URL providers are consumed only by the RestApi provider and are never
   * injected directly.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<String> provideBaseUrlProvider;

  /**
   * Shared by the RestApi provider and MessagesActivity, so both see the same TokenResolver
   * instance.
   */
  private Provider<TokenResolver> provideTokenResolverProvider;

  private Provider<RestApi> provideRestApiProvider;

  /**
   * One MessageRepository for this component, built from the context and RestApi providers.
   */
  private Provider<MessageRepository> messageRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the modules.
   */
  private DaggerAppComponent(ApplicationModule applicationModuleParam,
      CommonModule commonModuleParam) {

    initialize(applicationModuleParam, commonModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because earlier provider fields are passed into later factories.
   * Gson, base URL and token resolver must be set before RestApi, and context and RestApi before
   * MessageRepository; reordering would hand null providers to those factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final CommonModule commonModuleParam) {
    // DoubleCheck.provider memoises the wrapped factory, so each module method runs at most once
    // per component, on the first get.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));

    this.provideGsonProvider = DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));

    this.provideBaseUrlProvider = DoubleCheck.provider(ApplicationModule_ProvideBaseUrlFactory.create(applicationModuleParam));

    this.provideTokenResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideTokenResolverFactory.create(applicationModuleParam));

    // The RestApi factory receives providers rather than values, so its dependencies are not
    // created until RestApi itself is first requested.
    this.provideRestApiProvider = DoubleCheck.provider(CommonModule_ProvideRestApiFactory.create(commonModuleParam, provideGsonProvider, provideBaseUrlProvider, provideTokenResolverProvider));

    this.messageRepositoryProvider = DoubleCheck.provider(MessageRepository_Factory.create(provideContextProvider, provideRestApiProvider));

  }

  /**
   * Each public inject overload forwards to a private helper that sets that type's fields. Calling
   * inject again on the same object sets them again with the same shared instances.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MessagesActivity messagesActivity) {
    injectMessagesActivity(messagesActivity);
  }

  @Override
  public void inject(MessagesInboxActivity messagesInboxActivity) {
    injectMessagesInboxActivity(messagesInboxActivity);
  }

  @Override
  public void inject(HomeScreenFragment homeScreenFragment) {
    injectHomeScreenFragment(homeScreenFragment);
  }

  @Override
  public void inject(AccountSettingsFragment accountSettingsFragment) {
    injectAccountSettingsFragment(accountSettingsFragment);
  }

  @Override
  public void inject(SignUpProfileUploadFragment signUpProfileUploadFragment) {
    injectSignUpProfileUploadFragment(signUpProfileUploadFragment);
  }

  @Override
  public void inject(LoginPasswordFragment loginPasswordFragment) {
    injectLoginPasswordFragment(loginPasswordFragment);
  }

  @Override
  public void inject(SignUpUsernameFragment signUpUsernameFragment) {
    injectSignUpUsernameFragment(signUpUsernameFragment);
  }

  @Override
  public void inject(LoginUserNameFragment loginUserNameFragment) {
    injectLoginUserNameFragment(loginUserNameFragment);
  }

  @Override
  public void inject(LoginForgetCredentialFragment loginForgetCredentialFragment) {
    injectLoginForgetCredentialFragment(loginForgetCredentialFragment);
  }

  /**
   * Each helper reads its value from a memoised provider at injection time. The first helper to
   * run triggers creation of that value's dependencies, and later helpers reuse the same objects.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMessageRepository(instance, messageRepositoryProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  /**
   * MessagesActivity is the only type here given two members, and both come from the shared
   * providers.
   */
  private MessagesActivity injectMessagesActivity(MessagesActivity instance) {
    MessagesActivity_MembersInjector.injectMessageRepository(instance, messageRepositoryProvider.get());
    MessagesActivity_MembersInjector.injectTokenResolver(instance, provideTokenResolverProvider.get());
    return instance;
  }

  private MessagesInboxActivity injectMessagesInboxActivity(MessagesInboxActivity instance) {
    MessagesInboxActivity_MembersInjector.injectMessageRepository(instance, messageRepositoryProvider.get());
    return instance;
  }

  private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
    HomeScreenFragment_MembersInjector.injectMessageRepository(instance, messageRepositoryProvider.get());
    return instance;
  }

  private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
    AccountSettingsFragment_MembersInjector.injectMessageRepository(instance, messageRepositoryProvider.get());
    return instance;
  }

  private SignUpProfileUploadFragment injectSignUpProfileUploadFragment(SignUpProfileUploadFragment instance) {
    SignUpProfileUploadFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
    LoginPasswordFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private SignUpUsernameFragment injectSignUpUsernameFragment(SignUpUsernameFragment instance) {
    SignUpUsernameFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private LoginUserNameFragment injectLoginUserNameFragment(LoginUserNameFragment instance) {
    LoginUserNameFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  private LoginForgetCredentialFragment injectLoginForgetCredentialFragment(
      LoginForgetCredentialFragment instance) {
    LoginForgetCredentialFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
    return instance;
  }

  /**
   * Collects the modules before construction. Setters may be called in any order and repeatedly,
   * and the last value wins.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private CommonModule commonModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws on null, so passing null cannot clear a module that was already set.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public AppComponent build() {
      // ApplicationModule has no default, so building without it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // CommonModule is optional, and a fresh one is made when none was set.
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      return new DaggerAppComponent(applicationModule, commonModule);
    }
  }
}
