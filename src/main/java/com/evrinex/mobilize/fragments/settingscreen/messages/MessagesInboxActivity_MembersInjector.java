/*
 * Fills the messageRepository field of a MessagesInboxActivity. The provider passed to the
 * constructor or to create is kept, and each injectMembers call takes one MessageRepository from
 * it and writes it through the static injectMessageRepository.
 */
package com.evrinex.mobilize.fragments.settingscreen.messages;

import com.evrinex.messaging.repository.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesInboxActivity_MembersInjector implements MembersInjector<MessagesInboxActivity> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public MessagesInboxActivity_MembersInjector(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MembersInjector<MessagesInboxActivity> create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new MessagesInboxActivity_MembersInjector(
        messageRepositoryProvider);
  }

  @Override
  public void injectMembers(MessagesInboxActivity instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns next.
    injectMessageRepository(instance, messageRepositoryProvider.get());
  }

  public static void injectMessageRepository(MessagesInboxActivity instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
