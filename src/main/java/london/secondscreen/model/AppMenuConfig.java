/*
 * Holds two strings naming an activity and a fragment for a menu entry.
 */
package london.secondscreen.model;

public class AppMenuConfig {
    public String activity;
    public String fragment;
}
