/*
 * Fills the messageRepository field of an AccountSettingsFragment with a MessageRepository taken
 * from a provider kept since construction. injectMembers does the provider lookup and hands the
 * write to the static injectMessageRepository, which can also be called on its own with a
 * repository already in hand.
 */
package com.evrinex.mobilize.fragments.settingscreen;

import com.evrinex.messaging.repository.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public AccountSettingsFragment_MembersInjector(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new AccountSettingsFragment_MembersInjector(
        messageRepositoryProvider);
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    injectMessageRepository(instance, messageRepositoryProvider.get());
  }

  public static void injectMessageRepository(AccountSettingsFragment instance,
      MessageRepository messageRepository) {
    // A direct field assignment, so the field must be reachable from this package.
    instance.messageRepository = messageRepository;
  }
}
