/*
 * Fills two fields of a MessagesActivity, messageRepository and tokenResolver, from two providers
 * kept since construction. injectMembers takes one value from each provider and passes it to its
 * matching static setter, and those setters can also be used on their own.
 */
package com.evrinex.mobilize.fragments.settingscreen.messages;

import com.evrinex.messaging.repository.MessageRepository;
import com.evrinex.messaging.repository.TokenResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<TokenResolver> tokenResolverProvider;

  public MessagesActivity_MembersInjector(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<TokenResolver> tokenResolverProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.tokenResolverProvider = tokenResolverProvider;
  }

  public static MembersInjector<MessagesActivity> create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<TokenResolver> tokenResolverProvider) {
    return new MessagesActivity_MembersInjector(
        messageRepositoryProvider, tokenResolverProvider);
  }

  @Override
  public void injectMembers(MessagesActivity instance) {
    // The repository is fetched and assigned before the token resolver, and neither write depends
    // on the other.
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectTokenResolver(instance, tokenResolverProvider.get());
  }

  public static void injectMessageRepository(MessagesActivity instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectTokenResolver(MessagesActivity instance,
      TokenResolver tokenResolver) {
    // Assigns straight to the field, so any earlier value is overwritten.
    instance.tokenResolver = tokenResolver;
  }
}
