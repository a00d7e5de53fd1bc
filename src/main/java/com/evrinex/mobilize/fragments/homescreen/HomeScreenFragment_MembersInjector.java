/*
 * Sets the message repository field on a home screen fragment, as a Dagger members injector.
 * injectMembers takes one repository from the provider on each call and hands it to the static
 * injectMessageRepository, which can also be called directly with a repository already in hand.
 */
package com.evrinex.mobilize.fragments.homescreen;

import com.evrinex.messaging.repository.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public HomeScreenFragment_MembersInjector(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MembersInjector<HomeScreenFragment> create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new HomeScreenFragment_MembersInjector(messageRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeScreenFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one
    // repository depends on how that provider is scoped.
    injectMessageRepository(instance, messageRepositoryProvider.get());
  }

  public static void injectMessageRepository(HomeScreenFragment instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
