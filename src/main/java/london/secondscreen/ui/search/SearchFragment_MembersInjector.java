/*
 * Fills SearchFragment's two @Inject fields from providers. injectMembers takes one instance from
 * each provider, the Application first and then the ISearchApi, and assigns each through the
 * static setters. The fields are package-private so these same-package setters can write them
 * directly.
 */
package london.secondscreen.ui.search;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ISearchApi;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<ISearchApi> mSearchApiProvider;

  public SearchFragment_MembersInjector(
      Provider<Application> mApplicationProvider, Provider<ISearchApi> mSearchApiProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mSearchApiProvider = mSearchApiProvider;
  }

  /**
   * Static factory that wraps the constructor and keeps both providers for later injectMembers
   * calls.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<Application> mApplicationProvider, Provider<ISearchApi> mSearchApiProvider) {
    return new SearchFragment_MembersInjector(mApplicationProvider, mSearchApiProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // get() is called on every injection, so the provider decides whether fragments share
    // instances.
    injectMApplication(instance, mApplicationProvider.get());
    injectMSearchApi(instance, mSearchApiProvider.get());
  }

  public static void injectMApplication(
      SearchFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMSearchApi(
      SearchFragment instance, ISearchApi mSearchApi) {
    instance.mSearchApi = mSearchApi;
  }
}
