/*
 * A Dagger members injector that fills the Retrofit field of a SaveTasksWorker; injectMembers asks
 * the provider for a value on each call and passes it to the static setter.
 */
package london.secondscreen.workers;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SaveTasksWorker_MembersInjector implements MembersInjector<SaveTasksWorker> {
  private final Provider<Retrofit> mRetrofitProvider;

  public SaveTasksWorker_MembersInjector(Provider<Retrofit> mRetrofitProvider) {
    this.mRetrofitProvider = mRetrofitProvider;
  }

  public static MembersInjector<SaveTasksWorker> create(Provider<Retrofit> mRetrofitProvider) {
    return new SaveTasksWorker_MembersInjector(mRetrofitProvider);
  }

  @Override
  public void injectMembers(SaveTasksWorker instance) {
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private.
   */
  public static void injectMRetrofit(SaveTasksWorker instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }
}
