/*
 * Categories a search can target, with lower-case constant names.
 */
package london.secondscreen.model;

public enum SearchType {
    artists, events, users, lineups
}
