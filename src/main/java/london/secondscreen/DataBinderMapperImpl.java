/*
 * Connects this module's layout resources to their binding classes. A view's R.layout id reaches
 * getDataBinder, which turns it into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * switch then picks the matching BindingImpl, but only after the root view's tag equals that
 * layout's "layout/<name>_0" string. getLayoutId goes the other way, from such a tag string back
 * to the R.layout id, through InnerLayoutIdLookup. convertBrIdToString turns a BR field number
 * into a property name through InnerBrLookup. collectDependencies supplies one further mapper from
 * androidx's base adapters package.
 */
package london.secondscreen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import london.secondscreen.databinding.ActivityArtistProfileBindingImpl;
import london.secondscreen.databinding.ActivityChartsBindingImpl;
import london.secondscreen.databinding.ActivityMainBindingImpl;
import london.secondscreen.databinding.ActivitySettingsBindingImpl;
import london.secondscreen.databinding.ActivitySplashBindingImpl;
import london.secondscreen.databinding.ActivityStartBindingImpl;
import london.secondscreen.databinding.ActivitySymptomsBindingImpl;
import london.secondscreen.databinding.ActivityUserProfileBindingImpl;
import london.secondscreen.databinding.AdsListRowBindingImpl;
import london.secondscreen.databinding.ArtistsListHeaderBindingImpl;
import london.secondscreen.databinding.ArtistsListItemBindingImpl;
import london.secondscreen.databinding.CategoryListRowBindingImpl;
import london.secondscreen.databinding.ChatListFromBindingImpl;
import london.secondscreen.databinding.ChatListRowBindingImpl;
import london.secondscreen.databinding.ChatListToBindingImpl;
import london.secondscreen.databinding.CommentListRowBindingImpl;
import london.secondscreen.databinding.ContactsListRowBindingImpl;
import london.secondscreen.databinding.EventDetailRowBindingImpl;
import london.secondscreen.databinding.EventsListRowBindingImpl;
import london.secondscreen.databinding.FragmentArtistsListBindingImpl;
import london.secondscreen.databinding.FragmentCategoryBindingImpl;
import london.secondscreen.databinding.FragmentChangePasswordBindingImpl;
import london.secondscreen.databinding.FragmentChatBindingImpl;
import london.secondscreen.databinding.FragmentComingSoonBindingImpl;
import london.secondscreen.databinding.FragmentConfirmNewsletterBindingImpl;
import london.secondscreen.databinding.FragmentCreatePostBindingImpl;
import london.secondscreen.databinding.FragmentDetailPostBindingImpl;
import london.secondscreen.databinding.FragmentEditProfileBindingImpl;
import london.secondscreen.databinding.FragmentEventsBindingImpl;
import london.secondscreen.databinding.FragmentFlagPostBindingImpl;
import london.secondscreen.databinding.FragmentForgotPasswordBindingImpl;
import london.secondscreen.databinding.FragmentGalleryBindingImpl;
import london.secondscreen.databinding.FragmentLineupBindingImpl;
import london.secondscreen.databinding.FragmentLoginBindingImpl;
import london.secondscreen.databinding.FragmentMapsBindingImpl;
import london.secondscreen.databinding.FragmentMessageBindingImpl;
import london.secondscreen.databinding.FragmentNotificationsBindingImpl;
import london.secondscreen.databinding.FragmentNotificationsSettingsBindingImpl;
import london.secondscreen.databinding.FragmentPlaylistBindingImpl;
import london.secondscreen.databinding.FragmentPostsBindingImpl;
import london.secondscreen.databinding.FragmentSearchBindingImpl;
import london.secondscreen.databinding.FragmentSettingsBindingImpl;
import london.secondscreen.databinding.FragmentSignupBindingImpl;
import london.secondscreen.databinding.FragmentSignupSocialBindingImpl;
import london.secondscreen.databinding.FragmentSitemapBindingImpl;
import london.secondscreen.databinding.FragmentSuAvatarBindingImpl;
import london.secondscreen.databinding.FragmentSuBirthdayBindingImpl;
import london.secondscreen.databinding.FragmentSuConfirmNewsletterBindingImpl;
import london.secondscreen.databinding.FragmentSuCountryBindingImpl;
import london.secondscreen.databinding.FragmentSuEmailBindingImpl;
import london.secondscreen.databinding.FragmentSuFirstLastNameBindingImpl;
import london.secondscreen.databinding.FragmentSuForgotPasswordBindingImpl;
import london.secondscreen.databinding.FragmentSuGenderBindingImpl;
import london.secondscreen.databinding.FragmentSuLoginBindingImpl;
import london.secondscreen.databinding.FragmentSuPasswordBindingImpl;
import london.secondscreen.databinding.FragmentSuPolicyBindingImpl;
import london.secondscreen.databinding.FragmentSuStartBindingImpl;
import london.secondscreen.databinding.FragmentSuUserNameBindingImpl;
import london.secondscreen.databinding.FragmentSymptomsBindingImpl;
import london.secondscreen.databinding.FragmentUsersBindingImpl;
import london.secondscreen.databinding.FragmentVotesBindingImpl;
import london.secondscreen.databinding.GalleryListRowBindingImpl;
import london.secondscreen.databinding.LineupsListHeaderBindingImpl;
import london.secondscreen.databinding.LineupsListItem2BindingImpl;
import london.secondscreen.databinding.LineupsListItemBindingImpl;
import london.secondscreen.databinding.LoadingMoreBindingImpl;
import london.secondscreen.databinding.MapPointLayoutBindingImpl;
import london.secondscreen.databinding.MapsListRowBindingImpl;
import london.secondscreen.databinding.MenuButtonBindingImpl;
import london.secondscreen.databinding.NotificationListRowBindingImpl;
import london.secondscreen.databinding.PlaylistRowBindingImpl;
import london.secondscreen.databinding.PointsAutocompleteItemBindingImpl;
import london.secondscreen.databinding.PostDetailListRowBindingImpl;
import london.secondscreen.databinding.PostsListRowBindingImpl;
import london.secondscreen.databinding.SearchArtistsListRowBindingImpl;
import london.secondscreen.databinding.SearchEventsListRowBindingImpl;
import london.secondscreen.databinding.SearchLineupsListRowBindingImpl;
import london.secondscreen.databinding.SearchUsersListRowBindingImpl;
import london.secondscreen.databinding.SettingsButtonBindingImpl;
import london.secondscreen.databinding.SongsItemHeaderBindingImpl;
import london.secondscreen.databinding.SongsItemPollHeaderBindingImpl;
import london.secondscreen.databinding.SongsItemRowBindingImpl;
import london.secondscreen.databinding.SuCountryListItemBindingImpl;
import london.secondscreen.databinding.SuGenderListItemBindingImpl;
import london.secondscreen.databinding.SymptomsListItemBindingImpl;
import london.secondscreen.databinding.SymptomsListTitleBindingImpl;
import london.secondscreen.databinding.ThumbnailListRowBindingImpl;
import london.secondscreen.databinding.UsersAutocompleteItemBindingImpl;
import london.secondscreen.databinding.UsersListRowBindingImpl;

/**
 * None of the overrides reads or writes instance state. All shared data lives in three static
 * tables, so every instance of this mapper gives the same answers. The tables are filled by static
 * initializers and are only read afterwards by the code here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run densely from 1 to 89, one per layout bound here. Zero is never assigned
   * because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as "not one
   * of these layouts". Adding a layout therefore takes four edits: a new positive constant, a put
   * into INTERNAL_LAYOUT_ID_LOOKUP, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYARTISTPROFILE = 1;

  /**
   * The values follow the alphabetical order of the layout names, but nothing reads them as
   * ordered. The switch only needs each constant to be distinct, because two equal case labels
   * would not compile. A value shared by two layouts in the lookup table would send both to the
   * same case.
   */
  private static final int LAYOUT_ACTIVITYCHARTS = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYSTART = 6;

  private static final int LAYOUT_ACTIVITYSYMPTOMS = 7;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 8;

  private static final int LAYOUT_ADSLISTROW = 9;

  private static final int LAYOUT_ARTISTSLISTHEADER = 10;

  private static final int LAYOUT_ARTISTSLISTITEM = 11;

  private static final int LAYOUT_CATEGORYLISTROW = 12;

  private static final int LAYOUT_CHATLISTFROM = 13;

  /**
   * chat_list_from, chat_list_row and chat_list_to each get their own number (13, 14, 15). Each is
   * also matched against its own tag, so a view from one of them cannot be bound with another's
   * id.
   */
  private static final int LAYOUT_CHATLISTROW = 14;

  private static final int LAYOUT_CHATLISTTO = 15;

  private static final int LAYOUT_COMMENTLISTROW = 16;

  private static final int LAYOUT_CONTACTSLISTROW = 17;

  private static final int LAYOUT_EVENTDETAILROW = 18;

  private static final int LAYOUT_EVENTSLISTROW = 19;

  private static final int LAYOUT_FRAGMENTARTISTSLIST = 20;

  private static final int LAYOUT_FRAGMENTCATEGORY = 21;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 22;

  private static final int LAYOUT_FRAGMENTCHAT = 23;

  private static final int LAYOUT_FRAGMENTCOMINGSOON = 24;

  private static final int LAYOUT_FRAGMENTCONFIRMNEWSLETTER = 25;

  private static final int LAYOUT_FRAGMENTCREATEPOST = 26;

  private static final int LAYOUT_FRAGMENTDETAILPOST = 27;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 28;

  private static final int LAYOUT_FRAGMENTEVENTS = 29;

  private static final int LAYOUT_FRAGMENTFLAGPOST = 30;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 31;

  private static final int LAYOUT_FRAGMENTGALLERY = 32;

  private static final int LAYOUT_FRAGMENTLINEUP = 33;

  private static final int LAYOUT_FRAGMENTLOGIN = 34;

  private static final int LAYOUT_FRAGMENTMAPS = 35;

  private static final int LAYOUT_FRAGMENTMESSAGE = 36;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 37;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS = 38;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 39;

  private static final int LAYOUT_FRAGMENTPOSTS = 40;

  private static final int LAYOUT_FRAGMENTSEARCH = 41;

  private static final int LAYOUT_FRAGMENTSETTINGS = 42;

  private static final int LAYOUT_FRAGMENTSIGNUP = 43;

  private static final int LAYOUT_FRAGMENTSIGNUPSOCIAL = 44;

  private static final int LAYOUT_FRAGMENTSITEMAP = 45;

  private static final int LAYOUT_FRAGMENTSUAVATAR = 46;

  private static final int LAYOUT_FRAGMENTSUBIRTHDAY = 47;

  private static final int LAYOUT_FRAGMENTSUCONFIRMNEWSLETTER = 48;

  private static final int LAYOUT_FRAGMENTSUCOUNTRY = 49;

  private static final int LAYOUT_FRAGMENTSUEMAIL = 50;

  private static final int LAYOUT_FRAGMENTSUFIRSTLASTNAME = 51;

  private static final int LAYOUT_FRAGMENTSUFORGOTPASSWORD = 52;

  private static final int LAYOUT_FRAGMENTSUGENDER = 53;

  private static final int LAYOUT_FRAGMENTSULOGIN = 54;

  private static final int LAYOUT_FRAGMENTSUPASSWORD = 55;

  private static final int LAYOUT_FRAGMENTSUPOLICY = 56;

  private static final int LAYOUT_FRAGMENTSUSTART = 57;

  private static final int LAYOUT_FRAGMENTSUUSERNAME = 58;

  private static final int LAYOUT_FRAGMENTSYMPTOMS = 59;

  private static final int LAYOUT_FRAGMENTUSERS = 60;

  private static final int LAYOUT_FRAGMENTVOTES = 61;

  private static final int LAYOUT_GALLERYLISTROW = 62;

  private static final int LAYOUT_LINEUPSLISTHEADER = 63;

  private static final int LAYOUT_LINEUPSLISTITEM = 64;

  /**
   * The layout name lineups_list_item_2 already ends in a digit, so its tag is
   * "layout/lineups_list_item_2_0". Only the trailing "_0" is the suffix that every tag in this
   * class carries.
   */
  private static final int LAYOUT_LINEUPSLISTITEM2 = 65;

  private static final int LAYOUT_LOADINGMORE = 66;

  private static final int LAYOUT_MAPPOINTLAYOUT = 67;

  private static final int LAYOUT_MAPSLISTROW = 68;

  private static final int LAYOUT_MENUBUTTON = 69;

  private static final int LAYOUT_NOTIFICATIONLISTROW = 70;

  private static final int LAYOUT_PLAYLISTROW = 71;

  private static final int LAYOUT_POINTSAUTOCOMPLETEITEM = 72;

  private static final int LAYOUT_POSTDETAILLISTROW = 73;

  private static final int LAYOUT_POSTSLISTROW = 74;

  private static final int LAYOUT_SEARCHARTISTSLISTROW = 75;

  private static final int LAYOUT_SEARCHEVENTSLISTROW = 76;

  private static final int LAYOUT_SEARCHLINEUPSLISTROW = 77;

  private static final int LAYOUT_SEARCHUSERSLISTROW = 78;

  private static final int LAYOUT_SETTINGSBUTTON = 79;

  private static final int LAYOUT_SONGSITEMHEADER = 80;

  private static final int LAYOUT_SONGSITEMPOLLHEADER = 81;

  private static final int LAYOUT_SONGSITEMROW = 82;

  private static final int LAYOUT_SUCOUNTRYLISTITEM = 83;

  private static final int LAYOUT_SUGENDERLISTITEM = 84;

  private static final int LAYOUT_SYMPTOMSLISTITEM = 85;

  private static final int LAYOUT_SYMPTOMSLISTTITLE = 86;

  private static final int LAYOUT_THUMBNAILLISTROW = 87;

  private static final int LAYOUT_USERSAUTOCOMPLETEITEM = 88;

  /**
   * This is the highest local id. It equals the entry count, 89, which is also the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_USERSLISTROW = 89;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray keeps its
   * keys in a sorted int array and finds them by binary search. With 89 entries a lookup takes at
   * most seven comparisons, with no Integer boxing, and the initial capacity of 89 fits every put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Runs once, when this class is initialized, so the table is full before any override can read
    // it. Each put stores one pair. If two lines ever used the same R.layout key, the later put
    // would replace the earlier one, and the first layout would silently reach the other layout's
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artist_profile, LAYOUT_ACTIVITYARTISTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charts, LAYOUT_ACTIVITYCHARTS);
    // Worked example for later traces: R.layout.activity_main is stored with value 3, so
    // getDataBinder will reach case LAYOUT_ACTIVITYMAIN for any view whose layout id is
    // R.layout.activity_main.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symptoms, LAYOUT_ACTIVITYSYMPTOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_list_row, LAYOUT_ADSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artists_list_header, LAYOUT_ARTISTSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artists_list_item, LAYOUT_ARTISTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_row, LAYOUT_CATEGORYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_from, LAYOUT_CHATLISTFROM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_row, LAYOUT_CHATLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_to, LAYOUT_CHATLISTTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_list_row, LAYOUT_COMMENTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_list_row, LAYOUT_CONTACTSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail_row, LAYOUT_EVENTDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_list_row, LAYOUT_EVENTSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artists_list, LAYOUT_FRAGMENTARTISTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    // R.layout.fragment_chat maps to 23. That 23 is the value getDataBinder switches on when
    // binding a view inflated from that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coming_soon, LAYOUT_FRAGMENTCOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_newsletter, LAYOUT_FRAGMENTCONFIRMNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_post, LAYOUT_FRAGMENTCREATEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_post, LAYOUT_FRAGMENTDETAILPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flag_post, LAYOUT_FRAGMENTFLAGPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lineup, LAYOUT_FRAGMENTLINEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps, LAYOUT_FRAGMENTMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications_settings, LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_posts, LAYOUT_FRAGMENTPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_social, LAYOUT_FRAGMENTSIGNUPSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sitemap, LAYOUT_FRAGMENTSITEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_avatar, LAYOUT_FRAGMENTSUAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_birthday, LAYOUT_FRAGMENTSUBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_confirm_newsletter, LAYOUT_FRAGMENTSUCONFIRMNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_country, LAYOUT_FRAGMENTSUCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_email, LAYOUT_FRAGMENTSUEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_first_last_name, LAYOUT_FRAGMENTSUFIRSTLASTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_forgot_password, LAYOUT_FRAGMENTSUFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_gender, LAYOUT_FRAGMENTSUGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_login, LAYOUT_FRAGMENTSULOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_password, LAYOUT_FRAGMENTSUPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_policy, LAYOUT_FRAGMENTSUPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_start, LAYOUT_FRAGMENTSUSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_user_name, LAYOUT_FRAGMENTSUUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_symptoms, LAYOUT_FRAGMENTSYMPTOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_users, LAYOUT_FRAGMENTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_votes, LAYOUT_FRAGMENTVOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_list_row, LAYOUT_GALLERYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineups_list_header, LAYOUT_LINEUPSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineups_list_item, LAYOUT_LINEUPSLISTITEM);
    // The lineups_list_item and lineups_list_item_2 layouts are separate keys with separate values
    // (64 and 65). Reordering or merging these two lines would change which binding class each
    // layout gets.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineups_list_item_2, LAYOUT_LINEUPSLISTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_more, LAYOUT_LOADINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_point_layout, LAYOUT_MAPPOINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_list_row, LAYOUT_MAPSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_button, LAYOUT_MENUBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_row, LAYOUT_NOTIFICATIONLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_row, LAYOUT_PLAYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.points_autocomplete_item, LAYOUT_POINTSAUTOCOMPLETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_detail_list_row, LAYOUT_POSTDETAILLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.posts_list_row, LAYOUT_POSTSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_artists_list_row, LAYOUT_SEARCHARTISTSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_events_list_row, LAYOUT_SEARCHEVENTSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_lineups_list_row, LAYOUT_SEARCHLINEUPSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_users_list_row, LAYOUT_SEARCHUSERSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_button, LAYOUT_SETTINGSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_item_header, LAYOUT_SONGSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_item_poll_header, LAYOUT_SONGSITEMPOLLHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_item_row, LAYOUT_SONGSITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_country_list_item, LAYOUT_SUCOUNTRYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_gender_list_item, LAYOUT_SUGENDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.symptoms_list_item, LAYOUT_SYMPTOMSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.symptoms_list_title, LAYOUT_SYMPTOMSLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_list_row, LAYOUT_THUMBNAILLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_autocomplete_item, LAYOUT_USERSAUTOCOMPLETEITEM);
    // This is the last of the 89 puts. A layout missing from this block gets 0 from the lookup and
    // is never bound by getDataBinder, even if it has a case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_list_row, LAYOUT_USERSLISTROW);
  }

  /**
   * Builds the binding for one root view, running the lookup, the null-tag check and the tag
   * comparison in that order. An unknown layout id returns null before the tag is read. A known id
   * whose view has no tag throws RuntimeException. A known id with any other tag throws
   * IllegalArgumentException naming the layout. Only a known id whose tag matches exactly yields a
   * binding, and a new BindingImpl is constructed from the given component and view on every call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: for a view from R.layout.fragment_chat this gives 23. For an R.layout id
    // that the static block never put, it gives the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not one of these layouts, and the method returns null without
    // touching the view. A caller holding several mappers can then move on to another, such as the
    // one from collectDependencies. Negative values are never stored, so the check in practice
    // separates 0 from 1 to 89.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is used for both the comparison and the error
      // message. The view must be non-null here, since calling getTag on null throws
      // NullPointerException. That only happens once the layout id is known, because unknown ids
      // return earlier.
      final Object tag = view.getTag();
      // Rejecting a null tag before the switch gives a distinct error from a wrong tag. It also
      // means every case below compares against a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one fixed string and then either returns the matching
      // binding or throws. No case falls through to the next. A local id in the table but absent
      // from these cases would skip them all and reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTISTPROFILE: {
          // The string literal is on the left of equals, so a tag of another type, such as an
          // Integer, simply compares unequal and ends in the IllegalArgumentException below.
          // Worked example: the tag "layout/activity_artist_profile_0" returns a new
          // ActivityArtistProfileBindingImpl. The tag "layout/activity_artist_profile_1" does not
          // match.
          if ("layout/activity_artist_profile_0".equals(tag)) {
            return new ActivityArtistProfileBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever tag was
          // found. For example, a view tagged "layout/activity_main_0" passed with this id reports
          // "Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_artist_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARTS: {
          if ("layout/activity_charts_0".equals(tag)) {
            return new ActivityChartsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charts is invalid. Received: " + tag);
        }
        // Full trace for id R.layout.activity_main: the lookup gives 3, control lands here, and
        // the tag "layout/activity_main_0" matches. The result is a new ActivityMainBindingImpl
        // built from the same component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYMPTOMS: {
          if ("layout/activity_symptoms_0".equals(tag)) {
            return new ActivitySymptomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        // To rename a layout, change four places together: this tag literal, the name in the error
        // text, the matching key in InnerLayoutIdLookup and the R.layout reference in the static
        // block. A mismatch between the literal and the table key breaks the tag round trip
        // through getLayoutId.
        case  LAYOUT_ADSLISTROW: {
          if ("layout/ads_list_row_0".equals(tag)) {
            return new AdsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTSLISTHEADER: {
          if ("layout/artists_list_header_0".equals(tag)) {
            return new ArtistsListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for artists_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTSLISTITEM: {
          if ("layout/artists_list_item_0".equals(tag)) {
            return new ArtistsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for artists_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYLISTROW: {
          if ("layout/category_list_row_0".equals(tag)) {
            return new CategoryListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_list_row is invalid. Received: " + tag);
        }
        // chat_list_from and chat_list_to have separate local ids (13 and 15) and separate binding
        // classes. Passing chat_list_from's tag together with chat_list_to's layout id reaches
        // case 15 and throws, because equals needs the exact string.
        case  LAYOUT_CHATLISTFROM: {
          if ("layout/chat_list_from_0".equals(tag)) {
            return new ChatListFromBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_from is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLISTROW: {
          if ("layout/chat_list_row_0".equals(tag)) {
            return new ChatListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLISTTO: {
          if ("layout/chat_list_to_0".equals(tag)) {
            return new ChatListToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_to is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTLISTROW: {
          if ("layout/comment_list_row_0".equals(tag)) {
            return new CommentListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTSLISTROW: {
          if ("layout/contacts_list_row_0".equals(tag)) {
            return new ContactsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contacts_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTDETAILROW: {
          if ("layout/event_detail_row_0".equals(tag)) {
            return new EventDetailRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_detail_row is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSLISTROW: {
          if ("layout/events_list_row_0".equals(tag)) {
            return new EventsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTISTSLIST: {
          if ("layout/fragment_artists_list_0".equals(tag)) {
            return new FragmentArtistsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artists_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        // Worked trace: layout id R.layout.fragment_chat gives 23 from the lookup, and tag
        // "layout/fragment_chat_0" yields a FragmentChatBindingImpl. A tag such as
        // "layout/fragment_chat_list_0" is a different string and throws below.
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMINGSOON: {
          if ("layout/fragment_coming_soon_0".equals(tag)) {
            return new FragmentComingSoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMNEWSLETTER: {
          if ("layout/fragment_confirm_newsletter_0".equals(tag)) {
            return new FragmentConfirmNewsletterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_newsletter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPOST: {
          if ("layout/fragment_create_post_0".equals(tag)) {
            return new FragmentCreatePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILPOST: {
          if ("layout/fragment_detail_post_0".equals(tag)) {
            return new FragmentDetailPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTS: {
          if ("layout/fragment_events_0".equals(tag)) {
            return new FragmentEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLAGPOST: {
          if ("layout/fragment_flag_post_0".equals(tag)) {
            return new FragmentFlagPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flag_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEUP: {
          if ("layout/fragment_lineup_0".equals(tag)) {
            return new FragmentLineupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lineup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPS: {
          if ("layout/fragment_maps_0".equals(tag)) {
            return new FragmentMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS: {
          if ("layout/fragment_notifications_settings_0".equals(tag)) {
            return new FragmentNotificationsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTS: {
          if ("layout/fragment_posts_0".equals(tag)) {
            return new FragmentPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSOCIAL: {
          if ("layout/fragment_signup_social_0".equals(tag)) {
            return new FragmentSignupSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_social is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEMAP: {
          if ("layout/fragment_sitemap_0".equals(tag)) {
            return new FragmentSitemapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sitemap is invalid. Received: " + tag);
        }
        // The fragment_su_* cases from here on use the full layout name inside the tag, for
        // example "layout/fragment_su_avatar_0". They follow the same match-or-throw pattern as
        // every other case.
        case  LAYOUT_FRAGMENTSUAVATAR: {
          if ("layout/fragment_su_avatar_0".equals(tag)) {
            return new FragmentSuAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBIRTHDAY: {
          if ("layout/fragment_su_birthday_0".equals(tag)) {
            return new FragmentSuBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUCONFIRMNEWSLETTER: {
          if ("layout/fragment_su_confirm_newsletter_0".equals(tag)) {
            return new FragmentSuConfirmNewsletterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_confirm_newsletter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUCOUNTRY: {
          if ("layout/fragment_su_country_0".equals(tag)) {
            return new FragmentSuCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_country is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUEMAIL: {
          if ("layout/fragment_su_email_0".equals(tag)) {
            return new FragmentSuEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUFIRSTLASTNAME: {
          if ("layout/fragment_su_first_last_name_0".equals(tag)) {
            return new FragmentSuFirstLastNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_first_last_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUFORGOTPASSWORD: {
          if ("layout/fragment_su_forgot_password_0".equals(tag)) {
            return new FragmentSuForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGENDER: {
          if ("layout/fragment_su_gender_0".equals(tag)) {
            return new FragmentSuGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSULOGIN: {
          if ("layout/fragment_su_login_0".equals(tag)) {
            return new FragmentSuLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPASSWORD: {
          if ("layout/fragment_su_password_0".equals(tag)) {
            return new FragmentSuPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPOLICY: {
          if ("layout/fragment_su_policy_0".equals(tag)) {
            return new FragmentSuPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUSTART: {
          if ("layout/fragment_su_start_0".equals(tag)) {
            return new FragmentSuStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUUSERNAME: {
          if ("layout/fragment_su_user_name_0".equals(tag)) {
            return new FragmentSuUserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_su_user_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYMPTOMS: {
          if ("layout/fragment_symptoms_0".equals(tag)) {
            return new FragmentSymptomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERS: {
          if ("layout/fragment_users_0".equals(tag)) {
            return new FragmentUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_users is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOTES: {
          if ("layout/fragment_votes_0".equals(tag)) {
            return new FragmentVotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_votes is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYLISTROW: {
          if ("layout/gallery_list_row_0".equals(tag)) {
            return new GalleryListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEUPSLISTHEADER: {
          if ("layout/lineups_list_header_0".equals(tag)) {
            return new LineupsListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lineups_list_header is invalid. Received: " + tag);
        }
        // Case 64 accepts only "layout/lineups_list_item_0". The longer
        // "layout/lineups_list_item_2_0" begins with the same characters but fails equals, so it
        // must arrive with id 65 to reach the next case.
        case  LAYOUT_LINEUPSLISTITEM: {
          if ("layout/lineups_list_item_0".equals(tag)) {
            return new LineupsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lineups_list_item is invalid. Received: " + tag);
        }
        // The "_2" is part of the layout name, and "_0" is appended after it. This string must
        // stay identical to the key stored for lineups_list_item_2 in InnerLayoutIdLookup.
        case  LAYOUT_LINEUPSLISTITEM2: {
          if ("layout/lineups_list_item_2_0".equals(tag)) {
            return new LineupsListItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lineups_list_item_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGMORE: {
          if ("layout/loading_more_0".equals(tag)) {
            return new LoadingMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPPOINTLAYOUT: {
          if ("layout/map_point_layout_0".equals(tag)) {
            return new MapPointLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_point_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSLISTROW: {
          if ("layout/maps_list_row_0".equals(tag)) {
            return new MapsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maps_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUBUTTON: {
          if ("layout/menu_button_0".equals(tag)) {
            return new MenuButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_button is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLISTROW: {
          if ("layout/notification_list_row_0".equals(tag)) {
            return new NotificationListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTROW: {
          if ("layout/playlist_row_0".equals(tag)) {
            return new PlaylistRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_row is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTSAUTOCOMPLETEITEM: {
          if ("layout/points_autocomplete_item_0".equals(tag)) {
            return new PointsAutocompleteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for points_autocomplete_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTDETAILLISTROW: {
          if ("layout/post_detail_list_row_0".equals(tag)) {
            return new PostDetailListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_detail_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTSLISTROW: {
          if ("layout/posts_list_row_0".equals(tag)) {
            return new PostsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for posts_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHARTISTSLISTROW: {
          if ("layout/search_artists_list_row_0".equals(tag)) {
            return new SearchArtistsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_artists_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHEVENTSLISTROW: {
          if ("layout/search_events_list_row_0".equals(tag)) {
            return new SearchEventsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_events_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLINEUPSLISTROW: {
          if ("layout/search_lineups_list_row_0".equals(tag)) {
            return new SearchLineupsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_lineups_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERSLISTROW: {
          if ("layout/search_users_list_row_0".equals(tag)) {
            return new SearchUsersListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_users_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSBUTTON: {
          if ("layout/settings_button_0".equals(tag)) {
            return new SettingsButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGSITEMHEADER: {
          if ("layout/songs_item_header_0".equals(tag)) {
            return new SongsItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for songs_item_header is invalid. Received: " + tag);
        }
        // songs_item_header and songs_item_poll_header share a prefix, but equals compares whole
        // strings. Each case accepts only its own tag, so a view from one layout with the other's
        // id throws here.
        case  LAYOUT_SONGSITEMPOLLHEADER: {
          if ("layout/songs_item_poll_header_0".equals(tag)) {
            return new SongsItemPollHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for songs_item_poll_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGSITEMROW: {
          if ("layout/songs_item_row_0".equals(tag)) {
            return new SongsItemRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for songs_item_row is invalid. Received: " + tag);
        }
        // su_country_list_item and fragment_su_country are different layouts with their own ids
        // (83 and 49). The shared text in their names has no effect on matching.
        case  LAYOUT_SUCOUNTRYLISTITEM: {
          if ("layout/su_country_list_item_0".equals(tag)) {
            return new SuCountryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for su_country_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGENDERLISTITEM: {
          if ("layout/su_gender_list_item_0".equals(tag)) {
            return new SuGenderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for su_gender_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMPTOMSLISTITEM: {
          if ("layout/symptoms_list_item_0".equals(tag)) {
            return new SymptomsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for symptoms_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMPTOMSLISTTITLE: {
          if ("layout/symptoms_list_title_0".equals(tag)) {
            return new SymptomsListTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for symptoms_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_THUMBNAILLISTROW: {
          if ("layout/thumbnail_list_row_0".equals(tag)) {
            return new ThumbnailListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thumbnail_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSAUTOCOMPLETEITEM: {
          if ("layout/users_autocomplete_item_0".equals(tag)) {
            return new UsersAutocompleteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for users_autocomplete_item is invalid. Received: " + tag);
        }
        // This is the final case, local id 89. A new layout needs its own case here with the same
        // match-or-throw shape; otherwise its id would be found in the table but leave the switch
        // and return null.
        case  LAYOUT_USERSLISTROW: {
          if ("layout/users_list_row_0".equals(tag)) {
            return new UsersListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for users_list_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, or is in the table without a case. A
    // known id with a case either returns a binding or throws, so a null here never signals a tag
    // problem.
    return null;
  }

  /**
   * Overload that takes the root views as an array. Only the first view's tag is checked. The
   * switch lists no layouts, so every call that does not throw returns null, including calls with
   * ids that the single-view overload binds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. This guarantees views[0] below exists,
    // though that element itself may still be null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, with 0 again meaning the id is not one of
    // these layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0]'s tag is read; tags on later elements are not examined. A null element at
      // index 0 throws NullPointerException here once the id is known.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known id with an untagged first view throws rather than
      // returning null. The check runs even though no case below uses the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control leaves this switch without returning on every path.
      switch(localizedLayoutId) {
      }
    }
    // Result of every call that gets past the checks above without throwing.
    return null;
  }

  /**
   * Inverse of the tag check: turns a "layout/<name>_0" tag string into the R.layout id it belongs
   * to, or 0 when the tag is unknown. The first lookup initializes InnerLayoutIdLookup, which
   * fills its map once.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before sKeys is touched. On this path InnerLayoutIdLookup is not
    // initialized.
    if (tag == null) {
      return 0;
    }
    // Worked example: "layout/menu_button_0" returns R.layout.menu_button. Both
    // "layout/menu_button_1" and plain "menu_button" are absent and give null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which is turned into 0 instead of being unboxed, because unboxing
    // a null Integer would throw NullPointerException. A result of 0 therefore means "not found",
    // the same sentinel INTERNAL_LAYOUT_ID_LOOKUP uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR field number, which initializes InnerBrLookup on the first
   * call. Worked example: 33 returns "song" and 0 returns "_all". A number with no entry, such as
   * 43 or -1, gets SparseArray's default, so callers receive null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new ArrayList on each call, holding one freshly built base-adapters mapper. The list
   * is sized 1 for that single add. A caller that modifies the returned list does not change what
   * later calls return.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name,
    // DataBinderMapperImpl, as this one. Without it the reference would resolve to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR number to name table. As a nested class, its static block runs on the first
   * access to sKeys, not when the outer class loads, so the 43 entries are built only if
   * convertBrIdToString is called. JVM class initialization fills them exactly once, even when
   * several threads make the first call together.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 43 matches the keys 0 through 42 put below, so the backing arrays hold every entry
     * from construction.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Key 0 maps to "_all", and keys 1 through 42 carry names in alphabetical order. The keys
      // are int literals, so each name is tied to its number on its own line. Changing a number or
      // a name means editing that line directly.
      sKeys.put(0, "_all");
      sKeys.put(1, "artist");
      sKeys.put(2, "blocked");
      sKeys.put(3, "category");
      sKeys.put(4, "chat");
      sKeys.put(5, "click");
      sKeys.put(6, "clickListener");
      sKeys.put(7, "comment");
      sKeys.put(8, "coverImage");
      sKeys.put(9, "currentTime");
      sKeys.put(10, "dateFormat");
      sKeys.put(11, "dateFormatter");
      sKeys.put(12, "dayFormatter");
      sKeys.put(13, "distance");
      sKeys.put(14, "endDate");
      sKeys.put(15, "event");
      sKeys.put(16, "following");
      sKeys.put(17, "hourFormatter");
      sKeys.put(18, "item");
      sKeys.put(19, "liked");
      sKeys.put(20, "lineup");
      sKeys.put(21, "loading");
      sKeys.put(22, "message");
      sKeys.put(23, "months");
      sKeys.put(24, "myUser");
      sKeys.put(25, "myUserId");
      sKeys.put(26, "notification");
      sKeys.put(27, "numberOfComments");
      sKeys.put(28, "numberOfLikes");
      sKeys.put(29, "numberOfShares");
      sKeys.put(30, "poll");
      sKeys.put(31, "post");
      sKeys.put(32, "sizeRatio");
      sKeys.put(33, "song");
      sKeys.put(34, "stage");
      sKeys.put(35, "startDate");
      sKeys.put(36, "tagClick");
      sKeys.put(37, "text");
      sKeys.put(38, "timeFormat");
      sKeys.put(39, "user");
      sKeys.put(40, "userInfo");
      sKeys.put(41, "viewCount");
      sKeys.put(42, "viewModel");
    }
  }

  /**
   * Holder for the tag to R.layout id map read by getLayoutId. Like InnerBrLookup, it is filled on
   * first access rather than when the outer class loads, so getDataBinder never pays for building
   * it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 89 up to 128 buckets, with a resize threshold of 96 at the
     * default load factor of 0.75. The 89 puts below therefore stay under the threshold and cause
     * no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Each key is exactly the string getDataBinder compares for the same layout. Worked round
      // trip: getLayoutId("layout/activity_main_0") gives R.layout.activity_main, the lookup gives
      // 3, and case 3 accepts that same tag. Editing a tag in only one place breaks this.
      sKeys.put("layout/activity_artist_profile_0", R.layout.activity_artist_profile);
      sKeys.put("layout/activity_charts_0", R.layout.activity_charts);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_symptoms_0", R.layout.activity_symptoms);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/ads_list_row_0", R.layout.ads_list_row);
      sKeys.put("layout/artists_list_header_0", R.layout.artists_list_header);
      sKeys.put("layout/artists_list_item_0", R.layout.artists_list_item);
      sKeys.put("layout/category_list_row_0", R.layout.category_list_row);
      sKeys.put("layout/chat_list_from_0", R.layout.chat_list_from);
      sKeys.put("layout/chat_list_row_0", R.layout.chat_list_row);
      sKeys.put("layout/chat_list_to_0", R.layout.chat_list_to);
      sKeys.put("layout/comment_list_row_0", R.layout.comment_list_row);
      sKeys.put("layout/contacts_list_row_0", R.layout.contacts_list_row);
      sKeys.put("layout/event_detail_row_0", R.layout.event_detail_row);
      sKeys.put("layout/events_list_row_0", R.layout.events_list_row);
      sKeys.put("layout/fragment_artists_list_0", R.layout.fragment_artists_list);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
      sKeys.put("layout/fragment_confirm_newsletter_0", R.layout.fragment_confirm_newsletter);
      sKeys.put("layout/fragment_create_post_0", R.layout.fragment_create_post);
      sKeys.put("layout/fragment_detail_post_0", R.layout.fragment_detail_post);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
      sKeys.put("layout/fragment_flag_post_0", R.layout.fragment_flag_post);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_lineup_0", R.layout.fragment_lineup);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_maps_0", R.layout.fragment_maps);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_notifications_settings_0", R.layout.fragment_notifications_settings);
      sKeys.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      sKeys.put("layout/fragment_posts_0", R.layout.fragment_posts);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_signup_social_0", R.layout.fragment_signup_social);
      sKeys.put("layout/fragment_sitemap_0", R.layout.fragment_sitemap);
      sKeys.put("layout/fragment_su_avatar_0", R.layout.fragment_su_avatar);
      sKeys.put("layout/fragment_su_birthday_0", R.layout.fragment_su_birthday);
      sKeys.put("layout/fragment_su_confirm_newsletter_0", R.layout.fragment_su_confirm_newsletter);
      sKeys.put("layout/fragment_su_country_0", R.layout.fragment_su_country);
      sKeys.put("layout/fragment_su_email_0", R.layout.fragment_su_email);
      sKeys.put("layout/fragment_su_first_last_name_0", R.layout.fragment_su_first_last_name);
      sKeys.put("layout/fragment_su_forgot_password_0", R.layout.fragment_su_forgot_password);
      sKeys.put("layout/fragment_su_gender_0", R.layout.fragment_su_gender);
      sKeys.put("layout/fragment_su_login_0", R.layout.fragment_su_login);
      sKeys.put("layout/fragment_su_password_0", R.layout.fragment_su_password);
      sKeys.put("layout/fragment_su_policy_0", R.layout.fragment_su_policy);
      sKeys.put("layout/fragment_su_start_0", R.layout.fragment_su_start);
      sKeys.put("layout/fragment_su_user_name_0", R.layout.fragment_su_user_name);
      sKeys.put("layout/fragment_symptoms_0", R.layout.fragment_symptoms);
      sKeys.put("layout/fragment_users_0", R.layout.fragment_users);
      sKeys.put("layout/fragment_votes_0", R.layout.fragment_votes);
      sKeys.put("layout/gallery_list_row_0", R.layout.gallery_list_row);
      sKeys.put("layout/lineups_list_header_0", R.layout.lineups_list_header);
      sKeys.put("layout/lineups_list_item_0", R.layout.lineups_list_item);
      // The "2" belongs to the layout name and "_0" follows it, matching the literal in case
      // LAYOUT_LINEUPSLISTITEM2. getLayoutId("layout/lineups_list_item_2_0") therefore returns
      // R.layout.lineups_list_item_2.
      sKeys.put("layout/lineups_list_item_2_0", R.layout.lineups_list_item_2);
      sKeys.put("layout/loading_more_0", R.layout.loading_more);
      sKeys.put("layout/map_point_layout_0", R.layout.map_point_layout);
      sKeys.put("layout/maps_list_row_0", R.layout.maps_list_row);
      sKeys.put("layout/menu_button_0", R.layout.menu_button);
      sKeys.put("layout/notification_list_row_0", R.layout.notification_list_row);
      sKeys.put("layout/playlist_row_0", R.layout.playlist_row);
      sKeys.put("layout/points_autocomplete_item_0", R.layout.points_autocomplete_item);
      sKeys.put("layout/post_detail_list_row_0", R.layout.post_detail_list_row);
      sKeys.put("layout/posts_list_row_0", R.layout.posts_list_row);
      sKeys.put("layout/search_artists_list_row_0", R.layout.search_artists_list_row);
      sKeys.put("layout/search_events_list_row_0", R.layout.search_events_list_row);
      sKeys.put("layout/search_lineups_list_row_0", R.layout.search_lineups_list_row);
      sKeys.put("layout/search_users_list_row_0", R.layout.search_users_list_row);
      sKeys.put("layout/settings_button_0", R.layout.settings_button);
      sKeys.put("layout/songs_item_header_0", R.layout.songs_item_header);
      sKeys.put("layout/songs_item_poll_header_0", R.layout.songs_item_poll_header);
      sKeys.put("layout/songs_item_row_0", R.layout.songs_item_row);
      sKeys.put("layout/su_country_list_item_0", R.layout.su_country_list_item);
      sKeys.put("layout/su_gender_list_item_0", R.layout.su_gender_list_item);
      sKeys.put("layout/symptoms_list_item_0", R.layout.symptoms_list_item);
      sKeys.put("layout/symptoms_list_title_0", R.layout.symptoms_list_title);
      sKeys.put("layout/thumbnail_list_row_0", R.layout.thumbnail_list_row);
      sKeys.put("layout/users_autocomplete_item_0", R.layout.users_autocomplete_item);
      // Last of the 89 entries. This map and INTERNAL_LAYOUT_ID_LOOKUP list the same layouts in
      // the same order, so each tag here maps back to a layout that getDataBinder can reach.
      sKeys.put("layout/users_list_row_0", R.layout.users_list_row);
    }
  }
}
