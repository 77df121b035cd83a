/*
 * Dagger members injector for ChatActivity: it keeps a Provider of UserPreferences and, in
 * injectMembers, writes a value from it into the activity's field.
 */
package london.secondscreen.ui.im;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.preferences.UserPreferences;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  public ChatActivity_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<UserPreferences> mUserPreferencesProvider) {
    return new ChatActivity_MembersInjector(mUserPreferencesProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // A fresh get() on every injection. Sharing depends on the binding's scope.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
  }

  /**
   * Writes straight into the field, so mUserPreferences must stay non-private and in this package.
   */
  public static void injectMUserPreferences(
      ChatActivity instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }
}
