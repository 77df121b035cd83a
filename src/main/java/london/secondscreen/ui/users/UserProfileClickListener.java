package london.secondscreen.ui.users;

import london.secondscreen.model.User;

/**
 * Clicks on the profile header of activity_user_profile. Every method receives the user the
 * binding currently shows, which is null until the profile has loaded.
 *
 * Mind the generated wiring: the button that shows the followers count calls onFollowingClick,
 * and the button that shows the following count calls onFollowersClick.
 */
public interface UserProfileClickListener {
    void onFollowersClick(User user);

    void onPhotoClick(User user);

    void onChatClick(User user);

    void onFollowClick(User user);

    void onFollowingClick(User user);

    void onEditCoverPhotoClick(User user);
}
