/*
 * Sets the UserPreferences field of a PostsActivity from a stored provider: injectMembers asks the
 * provider for a value on each call and writes it through the static injectMUserPreferences, which
 * needs that field to be reachable from this package.
 */
package london.secondscreen.ui.posts;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.preferences.UserPreferences;

public final class PostsActivity_MembersInjector implements MembersInjector<PostsActivity> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  public PostsActivity_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
  }

  public static MembersInjector<PostsActivity> create(
      Provider<UserPreferences> mUserPreferencesProvider) {
    return new PostsActivity_MembersInjector(mUserPreferencesProvider);
  }

  @Override
  public void injectMembers(PostsActivity instance) {
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
  }

  public static void injectMUserPreferences(
      PostsActivity instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }
}
