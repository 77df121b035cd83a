/*
 * Puts an ILikesApi into StageFragment's mLikesApi field. Each call to injectMembers takes a fresh
 * value from the provider, and injectMLikesApi sets the field directly, which is why that field
 * cannot be private.
 */
package london.secondscreen.ui.lineup;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ILikesApi;

public final class StageFragment_MembersInjector implements MembersInjector<StageFragment> {

    private final Provider<ILikesApi> mLikesApiProvider;

    public StageFragment_MembersInjector(Provider<ILikesApi> mLikesApiProvider) {
        this.mLikesApiProvider = mLikesApiProvider;
    }

    @Override
    public void injectMembers(StageFragment instance) {
        injectMLikesApi(instance, mLikesApiProvider.get());
    }

    public static MembersInjector<StageFragment> create(Provider<ILikesApi> mLikesApiProvider) {
        return new StageFragment_MembersInjector(mLikesApiProvider);
    }

    public static void injectMLikesApi(StageFragment instance, ILikesApi mLikesApi) {
        instance.mLikesApi = mLikesApi;
    }
}
