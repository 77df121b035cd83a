/*
 * Builds the app's shared objects and fills the fields of activities, fragments, services,
 * view-model factories and a worker. The constructor runs initialize, which wraps each shared
 * factory in DoubleCheck. As a result the Application, user preferences, network monitor, domain
 * interceptor, OkHttpClient, Retrofit, local broadcast manager and disk bitmap cache are each made
 * once per component, on their first get. The feature API interfaces are not cached here: each
 * getI...Api method asks the NetworkApi module again, passing the one shared Retrofit. Each public
 * inject call hands its target to a private helper, which sets fields through that type's
 * MembersInjector.
 */
package london.secondscreen.di;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.vending.licensing.Obfuscator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IAdvertisingApi;
import london.secondscreen.api.ICategoryApi;
import london.secondscreen.api.ICommentsApi;
import london.secondscreen.api.IDomainsApi;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.IGalleryApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.api.IMapsApi;
import london.secondscreen.api.IMusicsApi;
import london.secondscreen.api.INotificationsApi;
import london.secondscreen.api.IPollsApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.ISearchApi;
import london.secondscreen.api.ISitemapApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.NetworkMonitor;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.di.module.AppModule;
import london.secondscreen.di.module.AppModule_LocalBroadcastManagerFactory;
import london.secondscreen.di.module.AppModule_ProvidesApplicationFactory;
import london.secondscreen.di.module.LoadImagesModule;
import london.secondscreen.di.module.LoadImagesModule_DiskBitmapCacheFactory;
import london.secondscreen.di.module.NetworkApi;
import london.secondscreen.di.module.NetworkApi_DomainInterceptorFactory;
import london.secondscreen.di.module.NetworkApi_ProvideAdvertisingApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideCategoryApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideCommentsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideDomainsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideDownloadApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideEventsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideGalleryApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideLikesApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideLineupApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideMapsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideMusicsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideNetworkMonitorFactory;
import london.secondscreen.di.module.NetworkApi_ProvideNotificationsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideOkHttpClientFactory;
import london.secondscreen.di.module.NetworkApi_ProvidePollsApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvidePostApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideRetrofitFactory;
import london.secondscreen.di.module.NetworkApi_ProvideSearchApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideSitemapApiFactory;
import london.secondscreen.di.module.NetworkApi_ProvideUsersApiFactory;
import london.secondscreen.di.module.UserModule;
import london.secondscreen.di.module.UserModule_ObfuscatorFactory;
import london.secondscreen.di.module.UserModule_UserPreferencesFactory;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.services.cache.CacheIntentService;
import london.secondscreen.services.cache.CacheIntentService_MembersInjector;
import london.secondscreen.services.gcm.RegistrationJobService;
import london.secondscreen.services.gcm.RegistrationJobService_MembersInjector;
import london.secondscreen.services.lineup.LineupIntentService;
import london.secondscreen.services.lineup.LineupIntentService_MembersInjector;
import london.secondscreen.services.posting.PostingService;
import london.secondscreen.services.posting.PostingService_MembersInjector;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.MainActivity_MembersInjector;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.SavedStateViewModelFactory_MembersInjector;
import london.secondscreen.ui.SettingsFragment;
import london.secondscreen.ui.SettingsFragment_MembersInjector;
import london.secondscreen.ui.SplashActivity;
import london.secondscreen.ui.SplashActivity_MembersInjector;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.ViewModelFactory_MembersInjector;
import london.secondscreen.ui.audio.PlaybackControlsFragment;
import london.secondscreen.ui.audio.PlaybackControlsFragment_MembersInjector;
import london.secondscreen.ui.audio.PlayerFragment;
import london.secondscreen.ui.audio.PlayerFragment_MembersInjector;
import london.secondscreen.ui.audio.service.MusicService;
import london.secondscreen.ui.audio.service.MusicService_MembersInjector;
import london.secondscreen.ui.categories.CategoryFragment;
import london.secondscreen.ui.categories.CategoryFragment_MembersInjector;
import london.secondscreen.ui.events.EventDetailActivity;
import london.secondscreen.ui.events.EventDetailActivity_MembersInjector;
import london.secondscreen.ui.events.EventsFragment;
import london.secondscreen.ui.events.EventsFragment_MembersInjector;
import london.secondscreen.ui.events.VotesFragment;
import london.secondscreen.ui.events.VotesFragment_MembersInjector;
import london.secondscreen.ui.gallery.GalleryFragment;
import london.secondscreen.ui.gallery.GalleryFragment_MembersInjector;
import london.secondscreen.ui.im.ChatActivity;
import london.secondscreen.ui.im.ChatActivity_MembersInjector;
import london.secondscreen.ui.im.ChatFragment;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.im.MessageFragment;
import london.secondscreen.ui.lineup.ArtistProfileActivity;
import london.secondscreen.ui.lineup.ArtistProfileActivity_MembersInjector;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.lineup.ArtistsActivity_MembersInjector;
import london.secondscreen.ui.lineup.ArtistsListFragment;
import london.secondscreen.ui.lineup.ArtistsListFragment_MembersInjector;
import london.secondscreen.ui.lineup.LineupFragment;
import london.secondscreen.ui.lineup.LineupFragment_MembersInjector;
import london.secondscreen.ui.lineup.StageFragment;
import london.secondscreen.ui.lineup.StageFragment_MembersInjector;
import london.secondscreen.ui.notifications.NotificationsFragment;
import london.secondscreen.ui.notifications.NotificationsFragment_MembersInjector;
import london.secondscreen.ui.notifications.NotificationsSettingsFragment;
import london.secondscreen.ui.notifications.NotificationsSettingsFragment_MembersInjector;
import london.secondscreen.ui.photo.PhotoViewActivity;
import london.secondscreen.ui.photo.PhotoViewActivity_MembersInjector;
import london.secondscreen.ui.posts.CreatePostFragment;
import london.secondscreen.ui.posts.CreatePostFragment_MembersInjector;
import london.secondscreen.ui.posts.FlagPostFragment;
import london.secondscreen.ui.posts.FlagPostFragment_MembersInjector;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.posts.PostDetailActivity_MembersInjector;
import london.secondscreen.ui.posts.PostDetailFragment;
import london.secondscreen.ui.posts.PostDetailFragment_MembersInjector;
import london.secondscreen.ui.posts.PostsActivity;
import london.secondscreen.ui.posts.PostsActivity_MembersInjector;
import london.secondscreen.ui.posts.PostsFragment;
import london.secondscreen.ui.posts.PostsFragment_MembersInjector;
import london.secondscreen.ui.search.SearchFragment;
import london.secondscreen.ui.search.SearchFragment_MembersInjector;
import london.secondscreen.ui.signup.ChangePasswordFragment;
import london.secondscreen.ui.signup.ChangePasswordFragment_MembersInjector;
import london.secondscreen.ui.signup.ConfirmNewsletterFragment;
import london.secondscreen.ui.signup.ConfirmNewsletterFragment_MembersInjector;
import london.secondscreen.ui.signup.ForgotPasswordFragment;
import london.secondscreen.ui.signup.ForgotPasswordFragment_MembersInjector;
import london.secondscreen.ui.signup.LoginFragment;
import london.secondscreen.ui.signup.LoginFragment_MembersInjector;
import london.secondscreen.ui.signup.SignUpFragment;
import london.secondscreen.ui.signup.SignUpFragment_MembersInjector;
import london.secondscreen.ui.sitemap.MapFragment;
import london.secondscreen.ui.sitemap.MapFragment_MembersInjector;
import london.secondscreen.ui.sitemap.MapsFragment;
import london.secondscreen.ui.sitemap.MapsFragment_MembersInjector;
import london.secondscreen.ui.sitemap.SitemapFragment;
import london.secondscreen.ui.sitemap.SitemapFragment_MembersInjector;
import london.secondscreen.ui.users.UserProfileActivity;
import london.secondscreen.ui.users.UserProfileActivity_MembersInjector;
import london.secondscreen.ui.users.UsersFragment;
import london.secondscreen.ui.users.UsersFragment_MembersInjector;
import london.secondscreen.workers.SaveTasksWorker;
import london.secondscreen.workers.SaveTasksWorker_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainAppComponent implements MainAppComponent {
  /**
   * Cached source of the AppModule's Application. Most of the other providers here take it as an
   * input, so it is the root of the graph.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Cached licensing-library helper built from the Application. Its only consumer in this class is
   * the user preferences provider below.
   */
  private Provider<Obfuscator> obfuscatorProvider;

  /**
   * Cached UserPreferences, built from the Application and the helper above. The same instance
   * reaches every target that asks for preferences, and it is also an input to the OkHttpClient
   * factory.
   */
  private Provider<UserPreferences> userPreferencesProvider;

  /**
   * Cached network monitor. It is only an input to the OkHttpClient factory and is never injected
   * directly into a target.
   */
  private Provider<NetworkMonitor> provideNetworkMonitorProvider;

  /**
   * Cached DomainInterceptor. It is passed both to the OkHttpClient factory and straight into
   * SettingsFragment, so both receive the same instance.
   */
  private Provider<DomainInterceptor> domainInterceptorProvider;

  /**
   * Cached HTTP client built from four shared providers. Retrofit is built on it, and both
   * view-model factories also receive it directly.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Cached Retrofit. Every getI...Api method reads it, so all API interfaces are created over this
   * one instance and its client.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Cached LocalBroadcastManager, made from the AppModule alone with no Application provider.
   * UserProfileActivity, PostsFragment, PostDetailFragment and UsersFragment share it.
   */
  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * Cached DiskBitmapCache. MapFragment, SitemapFragment, PlaybackControlsFragment,
   * PlayerFragment, CacheIntentService and MusicService all hold this one instance.
   */
  private Provider<DiskBitmapCache> diskBitmapCacheProvider;

  /**
   * Kept after construction because every getI...Api method passes it to a NetworkApi factory
   * method on each call. The other modules are needed only while initialize builds the providers.
   */
  private final NetworkApi networkApi;

  /**
   * Private, so the only way in is Builder.build, which has already checked or defaulted all four
   * modules.
   */
  private DaggerMainAppComponent(
      AppModule appModuleParam, 
      NetworkApi networkApiParam, 
      UserModule userModuleParam, 
      LoadImagesModule loadImagesModuleParam) {

    // Assigned before initialize, though initialize works from its own parameter rather than this
    // field.
    this.networkApi = networkApiParam;
    // Must run in the constructor so that every provider field is set before any inject helper or
    // getter can be reached. Those fields are read without null checks.
    initialize(appModuleParam, networkApiParam, userModuleParam, loadImagesModuleParam);

  }

  /**
   * Entry point for creating the component. The returned Builder must have appModule and
   * networkApi set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call asks NetworkApi for a new result over the shared Retrofit. The first
   * getter call anywhere also triggers the first Retrofit get, which builds the whole network
   * chain. Callers are MainActivity, NotificationsFragment and NotificationsSettingsFragment.
   */
  private INotificationsApi getINotificationsApi() {
    return NetworkApi_ProvideNotificationsApiFactory.provideNotificationsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only injectSplashActivity calls this, so each splash injection makes exactly one call.
   */
  private IDomainsApi getIDomainsApi() {
    return NetworkApi_ProvideDomainsApiFactory.provideDomainsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Most shared of the getters after the users API, with seven callers. Each caller gets the
   * result of its own call; this class keeps no copy.
   */
  private IPostApi getIPostApi() {
    return NetworkApi_ProvidePostApiFactory.providePostApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Called for EventDetailActivity, PostsFragment, EventsFragment and VotesFragment.
   */
  private IEventsApi getIEventsApi() {
    return NetworkApi_ProvideEventsApiFactory.provideEventsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Called by twelve injection helpers, the most of any getter. A change to how the users API is
   * provided affects login, sign-up, profile, settings, posts and the registration job service.
   */
  private IUsersApi getIUsersApi() {
    return NetworkApi_ProvideUsersApiFactory.provideUsersApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Feeds both lineup activities, two lineup fragments and LineupIntentService.
   */
  private ILineupApi getILineupApi() {
    return NetworkApi_ProvideLineupApiFactory.provideLineupApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Called for PhotoViewActivity and GalleryFragment only.
   */
  private IGalleryApi getIGalleryApi() {
    return NetworkApi_ProvideGalleryApiFactory.provideGalleryApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Called for PostsFragment, PostDetailFragment, StageFragment and VotesFragment.
   */
  private ILikesApi getILikesApi() {
    return NetworkApi_ProvideLikesApiFactory.provideLikesApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only PostsFragment asks for this API.
   */
  private IAdvertisingApi getIAdvertisingApi() {
    return NetworkApi_ProvideAdvertisingApiFactory.provideAdvertisingApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only PostDetailFragment asks for this API.
   */
  private ICommentsApi getICommentsApi() {
    return NetworkApi_ProvideCommentsApiFactory.provideCommentsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Always paired with a DiskBitmapCache injection in the same helper: map, sitemap, both audio
   * fragments and the cache service.
   */
  private IDownloadApi getIDownloadApi() {
    return NetworkApi_ProvideDownloadApiFactory.provideDownloadApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only MapsFragment asks for this API.
   */
  private IMapsApi getIMapsApi() {
    return NetworkApi_ProvideMapsApiFactory.provideMapsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Called for CategoryFragment and CacheIntentService.
   */
  private ICategoryApi getICategoryApi() {
    return NetworkApi_ProvideCategoryApiFactory.provideCategoryApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Called for SitemapFragment and CacheIntentService.
   */
  private ISitemapApi getISitemapApi() {
    return NetworkApi_ProvideSitemapApiFactory.provideSitemapApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only VotesFragment asks for this API.
   */
  private IPollsApi getIPollsApi() {
    return NetworkApi_ProvidePollsApiFactory.providePollsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only SearchFragment asks for this API.
   */
  private ISearchApi getISearchApi() {
    return NetworkApi_ProvideSearchApiFactory.provideSearchApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Only MusicService asks for this API.
   */
  private IMusicsApi getIMusicsApi() {
    return NetworkApi_ProvideMusicsApiFactory.provideMusicsApi(networkApi, provideRetrofitProvider.get());
  }

  /**
   * Order matters here. Each create call receives the current value of an earlier field, so a
   * provider must be assigned before any line that passes it on. Moving the Application line below
   * the next one, for example, would pass null into that factory. DoubleCheck makes each wrapped
   * factory run at most once per component, and creation waits for the first get rather than
   * happening here.
   */
  private void initialize(final AppModule appModuleParam, final NetworkApi networkApiParam,
      final UserModule userModuleParam, final LoadImagesModule loadImagesModuleParam) {
    // Depends on no other provider, so it must come first.
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
    // Needs the Application provider above, and must itself precede the preferences line that
    // takes it.
    this.obfuscatorProvider = DoubleCheck.provider(UserModule_ObfuscatorFactory.create(userModuleParam, providesApplicationProvider));
    // Built from both previous providers. It must come before the OkHttpClient line, which takes
    // it as one of its inputs.
    this.userPreferencesProvider = DoubleCheck.provider(UserModule_UserPreferencesFactory.create(userModuleParam, providesApplicationProvider, obfuscatorProvider));
    // Independent of the preferences chain. The HTTP client is its only consumer.
    this.provideNetworkMonitorProvider = DoubleCheck.provider(NetworkApi_ProvideNetworkMonitorFactory.create(networkApiParam, providesApplicationProvider));
    // Needs only the Application provider. It must precede the HTTP client line, which captures
    // this field's value.
    this.domainInterceptorProvider = DoubleCheck.provider(NetworkApi_DomainInterceptorFactory.create(networkApiParam, providesApplicationProvider));
    // Takes four earlier providers, so it must come after all of them. On its first get, only
    // inputs not yet created are made; for example, if a screen already read preferences, that
    // cached instance is reused rather than rebuilt.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkApi_ProvideOkHttpClientFactory.create(networkApiParam, providesApplicationProvider, provideNetworkMonitorProvider, userPreferencesProvider, domainInterceptorProvider));
    // Last link of the network chain. Its first get forces the HTTP client and, through it,
    // everything the client needs.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkApi_ProvideRetrofitFactory.create(networkApiParam, provideOkHttpClientProvider));
    // Uses only the AppModule and no other provider is built from it, so its place among these
    // lines is free.
    this.localBroadcastManagerProvider = DoubleCheck.provider(AppModule_LocalBroadcastManagerFactory.create(appModuleParam));
    // Needs only the Application provider. No other provider takes it as an input.
    this.diskBitmapCacheProvider = DoubleCheck.provider(LoadImagesModule_DiskBitmapCacheFactory.create(loadImagesModuleParam, providesApplicationProvider));
  }

  /**
   * Each public inject method forwards its target to the private helper for that type. The helper
   * returns the same object, and that return value is dropped here.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(PostsActivity postsActivity) {
    injectPostsActivity(postsActivity);
  }

  @Override
  public void inject(PostDetailActivity postDetailActivity) {
    injectPostDetailActivity(postDetailActivity);
  }

  @Override
  public void inject(EventDetailActivity eventDetailActivity) {
    injectEventDetailActivity(eventDetailActivity);
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    injectUserProfileActivity(userProfileActivity);
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(ArtistProfileActivity artistProfileActivity) {
    injectArtistProfileActivity(artistProfileActivity);
  }

  @Override
  public void inject(ArtistsActivity artistsActivity) {
    injectArtistsActivity(artistsActivity);
  }

  @Override
  public void inject(PhotoViewActivity photoViewActivity) {
    injectPhotoViewActivity(photoViewActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(ConfirmNewsletterFragment confirmNewsletterFragment) {
    injectConfirmNewsletterFragment(confirmNewsletterFragment);
  }

  @Override
  public void inject(PostsFragment postsFragment) {
    injectPostsFragment(postsFragment);
  }

  @Override
  public void inject(PostDetailFragment postDetailFragment) {
    injectPostDetailFragment(postDetailFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    injectChangePasswordFragment(changePasswordFragment);
  }

  @Override
  public void inject(FlagPostFragment flagPostFragment) {
    injectFlagPostFragment(flagPostFragment);
  }

  @Override
  public void inject(LineupFragment lineupFragment) {
    injectLineupFragment(lineupFragment);
  }

  @Override
  public void inject(StageFragment stageFragment) {
    injectStageFragment(stageFragment);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    injectMapFragment(mapFragment);
  }

  @Override
  public void inject(MapsFragment mapsFragment) {
    injectMapsFragment(mapsFragment);
  }

  @Override
  public void inject(EventsFragment eventsFragment) {
    injectEventsFragment(eventsFragment);
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    injectCategoryFragment(categoryFragment);
  }

  @Override
  public void inject(SitemapFragment sitemapFragment) {
    injectSitemapFragment(sitemapFragment);
  }

  @Override
  public void inject(UsersFragment usersFragment) {
    injectUsersFragment(usersFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(NotificationsSettingsFragment notificationsSettingsFragment) {
    injectNotificationsSettingsFragment(notificationsSettingsFragment);
  }

  @Override
  public void inject(GalleryFragment galleryFragment) {
    injectGalleryFragment(galleryFragment);
  }

  @Override
  public void inject(CreatePostFragment createPostFragment) {
    injectCreatePostFragment(createPostFragment);
  }

  @Override
  public void inject(VotesFragment votesFragment) {
    injectVotesFragment(votesFragment);
  }

  @Override
  public void inject(ArtistsListFragment artistsListFragment) {
    injectArtistsListFragment(artistsListFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(PlaybackControlsFragment playbackControlsFragment) {
    injectPlaybackControlsFragment(playbackControlsFragment);
  }

  @Override
  public void inject(PlayerFragment playerFragment) {
    injectPlayerFragment(playerFragment);
  }

  /**
   * Services are injected from the same component as the screens, so they get the same cached
   * preferences, client and bitmap cache.
   */
  @Override
  public void inject(PostingService postingService) {
    injectPostingService(postingService);
  }

  @Override
  public void inject(CacheIntentService cacheIntentService) {
    injectCacheIntentService(cacheIntentService);
  }

  @Override
  public void inject(RegistrationJobService registrationJobService) {
    injectRegistrationJobService(registrationJobService);
  }

  @Override
  public void inject(MusicService musicService) {
    injectMusicService(musicService);
  }

  @Override
  public void inject(LineupIntentService lineupIntentService) {
    injectLineupIntentService(lineupIntentService);
  }

  /**
   * Unlike the screens, the two view-model factories receive the HTTP client and Retrofit
   * themselves instead of API interfaces.
   */
  @Override
  public void inject(ViewModelFactory viewModelFactory) {
    injectViewModelFactory(viewModelFactory);
  }

  @Override
  public void inject(
      SavedStateViewModelFactory savedStateViewModelFactory) {
    injectSavedStateViewModelFactory(savedStateViewModelFactory);
  }

  /**
   * The worker takes only Retrofit, so injecting it can be the first call that builds the network
   * chain.
   */
  @Override
  public void inject(SaveTasksWorker worker) {
    injectSaveTasksWorker(worker);
  }

  /**
   * Preferences come from the cache, while the notifications API comes from a fresh getter call.
   * On the first call in a process, the preferences get also creates the Application and the
   * licensing helper.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    MainActivity_MembersInjector.injectMNotificationsApi(instance, getINotificationsApi());
    return instance;
  }

  /**
   * Whichever of these two lines runs first creates the shared preferences if needed. Swapping
   * them does not change which preferences instance the activity receives.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMDomainsApi(instance, getIDomainsApi());
    SplashActivity_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Takes only preferences, so injecting this activity never touches Retrofit or the HTTP client.
   */
  private PostsActivity injectPostsActivity(PostsActivity instance) {
    PostsActivity_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * One getter call per injection. Retrofit is the only cached object read, through the getter.
   */
  private PostDetailActivity injectPostDetailActivity(PostDetailActivity instance) {
    PostDetailActivity_MembersInjector.injectMPostApi(instance, getIPostApi());
    return instance;
  }

  private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
    EventDetailActivity_MembersInjector.injectMEventsApi(instance, getIEventsApi());
    return instance;
  }

  /**
   * Broadest activity injection: two API getters and three cached objects. Both getters read the
   * same cached Retrofit.
   */
  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    UserProfileActivity_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    UserProfileActivity_MembersInjector.injectMPostApi(instance, getIPostApi());
    UserProfileActivity_MembersInjector.injectMLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    UserProfileActivity_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    UserProfileActivity_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Only preferences, as with PostsActivity, so no network object is created for it.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    ChatActivity_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * This and ArtistsActivity below each make their own getter call for the lineup API.
   */
  private ArtistProfileActivity injectArtistProfileActivity(ArtistProfileActivity instance) {
    ArtistProfileActivity_MembersInjector.injectMLineupApi(instance, getILineupApi());
    return instance;
  }

  private ArtistsActivity injectArtistsActivity(ArtistsActivity instance) {
    ArtistsActivity_MembersInjector.injectMLineupApi(instance, getILineupApi());
    return instance;
  }

  /**
   * Only the gallery API, through one getter call.
   */
  private PhotoViewActivity injectPhotoViewActivity(PhotoViewActivity instance) {
    PhotoViewActivity_MembersInjector.injectMGalleryApi(instance, getIGalleryApi());
    return instance;
  }

  /**
   * Sets the same three members as the sign-up and newsletter helpers below: users API,
   * preferences and Application.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    LoginFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    LoginFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SignUpFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    SignUpFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    SignUpFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    return instance;
  }

  private ConfirmNewsletterFragment injectConfirmNewsletterFragment(
      ConfirmNewsletterFragment instance) {
    ConfirmNewsletterFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    ConfirmNewsletterFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    ConfirmNewsletterFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    return instance;
  }

  /**
   * Largest field set in this class: five API getters plus three cached objects. For example, one
   * injection makes five getter calls but creates Retrofit at most once, and not at all if an
   * earlier injection already created it.
   */
  private PostsFragment injectPostsFragment(PostsFragment instance) {
    PostsFragment_MembersInjector.injectMPostApi(instance, getIPostApi());
    PostsFragment_MembersInjector.injectMLikesApi(instance, getILikesApi());
    PostsFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    PostsFragment_MembersInjector.injectMEventsApi(instance, getIEventsApi());
    PostsFragment_MembersInjector.injectMAdvertisingApi(instance, getIAdvertisingApi());
    PostsFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    PostsFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    PostsFragment_MembersInjector.injectMLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    return instance;
  }

  /**
   * Four API getters and three cached objects. It is the only caller of the comments getter.
   */
  private PostDetailFragment injectPostDetailFragment(PostDetailFragment instance) {
    PostDetailFragment_MembersInjector.injectMPostApi(instance, getIPostApi());
    PostDetailFragment_MembersInjector.injectMLikesApi(instance, getILikesApi());
    PostDetailFragment_MembersInjector.injectMCommentsApi(instance, getICommentsApi());
    PostDetailFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    PostDetailFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    PostDetailFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    PostDetailFragment_MembersInjector.injectMLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    return instance;
  }

  /**
   * Only the users API. No preferences are read here, unlike the change-password helper below.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    return instance;
  }

  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    ChangePasswordFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  /**
   * Preferences and Application come before the post API, but their order has no effect because
   * each value comes from an independent get.
   */
  private FlagPostFragment injectFlagPostFragment(FlagPostFragment instance) {
    FlagPostFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    FlagPostFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    FlagPostFragment_MembersInjector.injectMPostApi(instance, getIPostApi());
    return instance;
  }

  /**
   * The lineup API comes from a separate getter call from the lineup activities' calls.
   */
  private LineupFragment injectLineupFragment(LineupFragment instance) {
    LineupFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    LineupFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    LineupFragment_MembersInjector.injectMLineupApi(instance, getILineupApi());
    return instance;
  }

  /**
   * Only the likes API is set.
   */
  private StageFragment injectStageFragment(StageFragment instance) {
    StageFragment_MembersInjector.injectMLikesApi(instance, getILikesApi());
    return instance;
  }

  /**
   * Pairs the download API with the shared bitmap cache. SitemapFragment, PlaybackControlsFragment
   * and PlayerFragment get the same pair.
   */
  private MapFragment injectMapFragment(MapFragment instance) {
    MapFragment_MembersInjector.injectMDownloadApi(instance, getIDownloadApi());
    MapFragment_MembersInjector.injectMDiskBitmapCache(instance, diskBitmapCacheProvider.get());
    return instance;
  }

  /**
   * The only caller of the maps getter.
   */
  private MapsFragment injectMapsFragment(MapsFragment instance) {
    MapsFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    MapsFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    MapsFragment_MembersInjector.injectMMapsApi(instance, getIMapsApi());
    return instance;
  }

  /**
   * The same shape as the category and gallery helpers: preferences, Application and one feature
   * API.
   */
  private EventsFragment injectEventsFragment(EventsFragment instance) {
    EventsFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    EventsFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    EventsFragment_MembersInjector.injectMEventsApi(instance, getIEventsApi());
    return instance;
  }

  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    CategoryFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    CategoryFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    CategoryFragment_MembersInjector.injectMCategoryApi(instance, getICategoryApi());
    return instance;
  }

  /**
   * Overlaps CacheIntentService in its sitemap API, download API, preferences and bitmap cache. It
   * adds the Application and leaves out the category API.
   */
  private SitemapFragment injectSitemapFragment(SitemapFragment instance) {
    SitemapFragment_MembersInjector.injectMSitemapApi(instance, getISitemapApi());
    SitemapFragment_MembersInjector.injectMDownloadApi(instance, getIDownloadApi());
    SitemapFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    SitemapFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    SitemapFragment_MembersInjector.injectMDiskBitmapCache(instance, diskBitmapCacheProvider.get());
    return instance;
  }

  /**
   * The members named as services receive the users and post API interfaces from the getters.
   */
  private UsersFragment injectUsersFragment(UsersFragment instance) {
    UsersFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    UsersFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    UsersFragment_MembersInjector.injectMUsersService(instance, getIUsersApi());
    UsersFragment_MembersInjector.injectMPostService(instance, getIPostApi());
    UsersFragment_MembersInjector.injectMLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    return instance;
  }

  /**
   * The interceptor comes from the cached provider that also fed the HTTP client factory, so this
   * fragment holds that same instance, not a new one.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMUsersService(instance, getIUsersApi());
    SettingsFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    SettingsFragment_MembersInjector.injectMDomainInterceptor(instance, domainInterceptorProvider.get());
    return instance;
  }

  /**
   * Its notifications API comes from a separate getter call from MainActivity's call.
   */
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    NotificationsFragment_MembersInjector.injectMNotificationsApi(instance, getINotificationsApi());
    NotificationsFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    NotificationsFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    return instance;
  }

  /**
   * The members named as a service receive the notifications API from another separate getter
   * call.
   */
  private NotificationsSettingsFragment injectNotificationsSettingsFragment(
      NotificationsSettingsFragment instance) {
    NotificationsSettingsFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    NotificationsSettingsFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    NotificationsSettingsFragment_MembersInjector.injectMNotificationsService(instance, getINotificationsApi());
    return instance;
  }

  /**
   * Its gallery API comes from a separate getter call from PhotoViewActivity's call.
   */
  private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
    GalleryFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    GalleryFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    GalleryFragment_MembersInjector.injectMGalleryApi(instance, getIGalleryApi());
    return instance;
  }

  /**
   * No preferences here, unlike most fragments: only the users API and the Application.
   */
  private CreatePostFragment injectCreatePostFragment(CreatePostFragment instance) {
    CreatePostFragment_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    CreatePostFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    return instance;
  }

  /**
   * Three API getters: events, polls and likes. It is the only caller of the polls getter.
   */
  private VotesFragment injectVotesFragment(VotesFragment instance) {
    VotesFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    VotesFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    VotesFragment_MembersInjector.injectMEventsApi(instance, getIEventsApi());
    VotesFragment_MembersInjector.injectMPollsApi(instance, getIPollsApi());
    VotesFragment_MembersInjector.injectMLikesApi(instance, getILikesApi());
    return instance;
  }

  /**
   * Same members as LineupFragment: preferences, Application and the lineup API.
   */
  private ArtistsListFragment injectArtistsListFragment(ArtistsListFragment instance) {
    ArtistsListFragment_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    ArtistsListFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    ArtistsListFragment_MembersInjector.injectMLineupApi(instance, getILineupApi());
    return instance;
  }

  /**
   * Application and the search API only.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    SearchFragment_MembersInjector.injectMSearchApi(instance, getISearchApi());
    return instance;
  }

  /**
   * Same download API and bitmap cache pair as PlayerFragment below.
   */
  private PlaybackControlsFragment injectPlaybackControlsFragment(PlaybackControlsFragment instance) {
    PlaybackControlsFragment_MembersInjector.injectMDownloadApi(instance, getIDownloadApi());
    PlaybackControlsFragment_MembersInjector.injectMDiskBitmapCache(instance, diskBitmapCacheProvider.get());
    return instance;
  }

  /**
   * The bitmap cache here is the same instance MusicService receives.
   */
  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    PlayerFragment_MembersInjector.injectMDownloadApi(instance, getIDownloadApi());
    PlayerFragment_MembersInjector.injectMDiskBitmapCache(instance, diskBitmapCacheProvider.get());
    return instance;
  }

  /**
   * The member named as a service receives the post API interface.
   */
  private PostingService injectPostingService(PostingService instance) {
    PostingService_MembersInjector.injectMPostService(instance, getIPostApi());
    return instance;
  }

  /**
   * Heaviest service injection: three API getters and two cached objects. Each getter still reads
   * the one cached Retrofit.
   */
  private CacheIntentService injectCacheIntentService(CacheIntentService instance) {
    CacheIntentService_MembersInjector.injectMSitemapApi(instance, getISitemapApi());
    CacheIntentService_MembersInjector.injectMCategoryApi(instance, getICategoryApi());
    CacheIntentService_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    CacheIntentService_MembersInjector.injectMDownloadApi(instance, getIDownloadApi());
    CacheIntentService_MembersInjector.injectMDiskBitmapCache(instance, diskBitmapCacheProvider.get());
    return instance;
  }

  /**
   * Only the users API, through one getter call.
   */
  private RegistrationJobService injectRegistrationJobService(RegistrationJobService instance) {
    RegistrationJobService_MembersInjector.injectMUsersApi(instance, getIUsersApi());
    return instance;
  }

  /**
   * The only caller of the musics getter. The bitmap cache is the one the player fragments share.
   */
  private MusicService injectMusicService(MusicService instance) {
    MusicService_MembersInjector.injectMMusicsApi(instance, getIMusicsApi());
    MusicService_MembersInjector.injectMDiskBitmapCache(instance, diskBitmapCacheProvider.get());
    return instance;
  }

  /**
   * Its lineup API comes from a separate getter call from the screens' calls.
   */
  private LineupIntentService injectLineupIntentService(LineupIntentService instance) {
    LineupIntentService_MembersInjector.injectMLineupApi(instance, getILineupApi());
    return instance;
  }

  /**
   * Both the HTTP client and Retrofit are the cached instances, so anything this factory builds
   * with them uses the same client as the getters' APIs.
   */
  private ViewModelFactory injectViewModelFactory(ViewModelFactory instance) {
    ViewModelFactory_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    ViewModelFactory_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    ViewModelFactory_MembersInjector.injectMHttpClient(instance, provideOkHttpClientProvider.get());
    ViewModelFactory_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    return instance;
  }

  /**
   * The same four members as ViewModelFactory, drawn from the same cached providers.
   */
  private SavedStateViewModelFactory injectSavedStateViewModelFactory(
      SavedStateViewModelFactory instance) {
    SavedStateViewModelFactory_MembersInjector.injectMApplication(instance, providesApplicationProvider.get());
    SavedStateViewModelFactory_MembersInjector.injectMUserPreferences(instance, userPreferencesProvider.get());
    SavedStateViewModelFactory_MembersInjector.injectMHttpClient(instance, provideOkHttpClientProvider.get());
    SavedStateViewModelFactory_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    return instance;
  }

  /**
   * If no screen has built the network chain yet, this Retrofit get builds it.
   */
  private SaveTasksWorker injectSaveTasksWorker(SaveTasksWorker instance) {
    SaveTasksWorker_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    return instance;
  }

  // These targets have no injected members.
  @Override
  public void inject(ChatFragment chatFragment) {
  }

  /**
   * Does nothing with its argument, so even a null argument raises no error.
   */
  @Override
  public void inject(MessageActivity messageActivity) {
  }

  /**
   * No provider is touched, so calling this never causes any shared object to be created.
   */
  @Override
  public void inject(MessageFragment messageFragment) {
  }

  /**
   * Holds the four modules until build. Setters can be called in any order and more than once; the
   * last value wins.
   */
  public static final class Builder {
    /**
     * Required: build throws if it is still null.
     */
    private AppModule appModule;

    /**
     * Required as well, and the component keeps it after build for the API getters.
     */
    private NetworkApi networkApi;

    /**
     * Optional: build stores a new default here when unset.
     */
    private UserModule userModule;

    /**
     * Optional like userModule, and defaulted in the same way.
     */
    private LoadImagesModule loadImagesModule;

    /**
     * Private, so instances come only from DaggerMainAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument. Because of that,
     * a null is never stored and then mistaken for an unset module.
     */
    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Same null check. Setting this module is mandatory for build.
     */
    public Builder networkApi(NetworkApi networkApiParam) {
      this.networkApi = Preconditions.checkNotNull(networkApiParam);
      return this;
    }

    /**
     * Same null check. Leaving this unset lets build create a default.
     */
    public Builder userModule(UserModule userModuleParam) {
      this.userModule = Preconditions.checkNotNull(userModuleParam);
      return this;
    }

    /**
     * Same null check. Leaving this unset lets build create a default.
     */
    public Builder loadImagesModule(LoadImagesModule loadImagesModuleParam) {
      this.loadImagesModule = Preconditions.checkNotNull(loadImagesModuleParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when appModule or networkApi was never
     * set. The two optional modules get defaults that are stored in the builder, so a second build
     * reuses those same module objects.
     */
    public MainAppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (loadImagesModule == null) {
        this.loadImagesModule = new LoadImagesModule();
      }
      // Each build makes a new component with its own DoubleCheck caches. Cached objects are
      // therefore never shared between two components, even when their module instances are.
      return new DaggerMainAppComponent(appModule, networkApi, userModule, loadImagesModule);
    }
  }
}
