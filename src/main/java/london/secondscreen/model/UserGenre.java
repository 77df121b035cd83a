/*
 * Gender options available for a user profile.
 */
package london.secondscreen.model;

public enum UserGenre {
    GENRE_MALE, GENRE_FEMALE, GENRE_OTHER
}
