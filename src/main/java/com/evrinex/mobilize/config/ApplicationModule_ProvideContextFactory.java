/*
 * Lets Dagger obtain the Context: the component makes the factory through create with its module
 * instance, and get forwards to the static provideContext, which calls the module method and
 * checks its result. The factory holds no instance of its own, so each get asks the module again.
 */
package com.evrinex.mobilize.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out the Context (the Application) from ApplicationModule.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  /**
   * Fails at injection time if the module method returns null, rather than passing null on.
   */
  public static Context provideContext(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
