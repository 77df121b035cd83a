/*
 * Fills the three @Inject fields of CategoryFragment from Dagger providers, calling get() once per
 * provider on each injectMembers call. The static helpers assign the fields directly, which works
 * because the fields are package-private and this class is in the same package.
 */
package london.secondscreen.ui.categories;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ICategoryApi;
import london.secondscreen.preferences.UserPreferences;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ICategoryApi> mCategoryApiProvider;

  public CategoryFragment_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider, Provider<ICategoryApi> mCategoryApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mCategoryApiProvider = mCategoryApiProvider;
  }

  /**
   * A factory equivalent to the constructor. Both keep the providers unresolved until
   * injectMembers runs.
   */
  public static MembersInjector<CategoryFragment> create(Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider, Provider<ICategoryApi> mCategoryApiProvider) {
    return new CategoryFragment_MembersInjector(mUserPreferencesProvider, mApplicationProvider, mCategoryApiProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // Each call resolves fresh values from the providers, so whether a fragment shares an instance
    // depends on each binding's scope.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMCategoryApi(instance, mCategoryApiProvider.get());
  }

  public static void injectMUserPreferences(CategoryFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(CategoryFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMCategoryApi(CategoryFragment instance, ICategoryApi mCategoryApi) {
    instance.mCategoryApi = mCategoryApi;
  }
}
