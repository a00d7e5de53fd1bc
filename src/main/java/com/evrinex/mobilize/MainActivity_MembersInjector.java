/*
 * Fills MainActivity's messageRepository field from a Provider. Each injectMembers call takes a
 * value from the provider and assigns it straight to the field.
 */
package com.evrinex.mobilize;

import com.evrinex.messaging.repository.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public MainActivity_MembersInjector(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new MainActivity_MembersInjector(messageRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMessageRepository(instance, messageRepositoryProvider.get());
  }

  public static void injectMessageRepository(
      MainActivity instance, MessageRepository messageRepository) {
    // A direct field write, so the field must be visible outside MainActivity.
    instance.messageRepository = messageRepository;
  }
}
