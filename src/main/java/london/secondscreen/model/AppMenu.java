/*
 * Menu entry model with optional child entries, contacts, layout and per-key localised variants.
 * It crosses Android process boundaries as a Parcelable, but only its four string fields travel.
 * merge() overlays the non-null fields of a second menu onto this one, so a base menu can be
 * patched with partial overrides.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public class AppMenu implements Parcelable {

    public String title;
    public String content;
    public String icon;
    public AppMenuConfig android;
    public AppMenuLayout layout;
    public ArrayList<AppMenuContact> contacts;
    public ArrayList<AppMenu> items;
    public Boolean capitalise_menu;
    public boolean player;
    public boolean preview;
    public String svg;
    public Map<String, Object> contentItem;
    public Map<String, AppMenu> localised;

    public AppMenu() {
    }

    /**
     * Reads title, content, icon and svg in the same order writeToParcel writes them. Every other
     * field comes back null or false after unparcelling.
     */
    private AppMenu(Parcel in) {
        title = in.readString();
        content = in.readString();
        icon = in.readString();
        svg = in.readString();
    }

    public static final Creator<AppMenu> CREATOR = new Creator<AppMenu>() {
        @Override
        public AppMenu createFromParcel(Parcel in) {
            return new AppMenu(in);
        }

        @Override
        public AppMenu[] newArray(int size) {
            return new AppMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the Parcel constructor. Lists, maps, layout, config and
        // the flags are not written, so they are lost on a round trip.
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(icon);
        parcel.writeString(svg);
    }

    /**
     * Copies each non-null field of menu over this one and leaves the rest untouched. For example,
     * a menu with only title set replaces just the title. Lists and maps are assigned by
     * reference, so both menus then share them. The player, preview and localised fields are never
     * merged. capitalise_menu is a Boolean so that null can mean "not set" here.
     */
    public void merge(AppMenu menu) {
        if (menu == null)
            return;

        if (menu.title != null)
            title = menu.title;

        if (menu.content != null)
            content = menu.content;

        if (menu.icon != null)
            icon = menu.icon;

        if (menu.android != null)
            android = menu.android;

        if (menu.contacts != null)
            contacts = menu.contacts;

        if (menu.layout != null)
            layout = menu.layout;

        if (menu.items != null)
            items = menu.items;

        if (menu.contentItem != null)
            contentItem = menu.contentItem;

        if (menu.svg != null)
            svg = menu.svg;

        if (menu.capitalise_menu != null)
            capitalise_menu = menu.capitalise_menu;
    }
}
