/*
 * Implements the artist profile binding. It maps the layout's views into an array and keeps a bit
 * mask of what needs refreshing. executeBindings applies the brand fonts on a full invalidate.
 * Whenever the artist changes, it sets the name text and shows or hides the booking button, each
 * social button and the view paired with each, depending on whether the matching URL is empty.
 * setArtist and invalidateAll set bits under a lock and request a rebind, while executeBindings
 * takes and clears the mask under the same lock and then works from its local copy.
 */
package london.secondscreen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class ActivityArtistProfileBindingImpl extends ActivityArtistProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns array slots 13 to 18 to views found by id; the constructor reads slots 0 to 12 for
     * the other views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.content_frame, 15);
        sViewsWithIds.put(R.id.image_container, 16);
        sViewsWithIds.put(R.id.image, 17);
        sViewsWithIds.put(R.id.buttons_container, 18);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * mboundView6, 8, 10 and 12 take the visibility of the facebook, twitter, instagram and
     * youtube buttons respectively, so each button's companion view shows and hides with it.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * 19 is the size of the bindings array, covering every slot from 0 through 18 read below.
     */
    public ActivityArtistProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityArtistProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageView) bindings[17]
                , (london.secondscreen.widgets.SquareRelativeLayout) bindings[16]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[11]
        );
        // Each mapped view's tag is reset to null once the array has been built from the views.
        this.bio.setTag(null);
        this.book.setTag(null);
        this.facebook.setTag(null);
        this.instagram.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.twitter.setTag(null);
        this.youtube.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, but invalidateAll overwrites it
        // here with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that re-applies the fonts, and because it lies inside mask 0x3 the
            // artist-driven views are refreshed too. Assigning rather than OR-ing replaces any
            // pending bits, and this single bit already covers everything they would trigger.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones initial value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 1 is the "artist" binding variable
        if (1 == variableId) {
            setArtist((london.secondscreen.model.Artist) variable);
        } else {
            // Unknown ids report false so the caller can tell the variable was not taken; a
            // non-Artist object for id 1 fails the cast above instead.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArtist(@Nullable london.secondscreen.model.Artist Artist) {
        // The field is written before the dirty bit, so executeBindings, which reads mArtist after
        // taking the mask, sees the new artist.
        this.mArtist = Artist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts for the artist; requestRebind then
        // queues executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means bits set during this pass go into a
        // fresh mask and trigger another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mArtist is read once into a local so the whole pass uses one artist even if setArtist
        // runs meanwhile.
        london.secondscreen.model.Artist Artist = mArtist;
        java.lang.String artistName = null;
        java.lang.String artistBookURL = null;
        java.lang.String artistTwitterURL = null;
        java.lang.String artistFacebookURL = null;
        java.lang.String artistYoutubeURL = null;
        java.lang.String artistInstagramURL = null;
        boolean textUtilsIsEmptyArtistBookURL = false;
        boolean textUtilsIsEmptyArtistTwitterURL = false;
        boolean textUtilsIsEmptyArtistFacebookURL = false;
        boolean textUtilsIsEmptyArtistYoutubeURL = false;
        boolean textUtilsIsEmptyArtistInstagramURL = false;
        int artistBookVisibility = 0;
        int artistTwitterVisibility = 0;
        int artistFacebookVisibility = 0;
        int artistYoutubeVisibility = 0;
        int artistInstagramVisibility = 0;

        // 0x3 covers both the artist bit and the full-invalidate bit, so either one recomputes
        // every artist-derived value.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null artist every URL stays null, TextUtils.isEmpty is true for each, all
            // link buttons become GONE and the name is set to null.
            if (Artist != null) {
                // read Artist.name
                artistName = Artist.getName();
                // read Artist.bookURL
                artistBookURL = Artist.getBookURL();
                // read Artist.twitterURL
                artistTwitterURL = Artist.getTwitterURL();
                // read Artist.facebookURL
                artistFacebookURL = Artist.getFacebookURL();
                // read Artist.youtubeURL
                artistYoutubeURL = Artist.getYoutubeURL();
                // read Artist.instagramURL
                artistInstagramURL = Artist.getInstagramURL();
            }

            // read TextUtils.isEmpty(artist.bookURL)
            textUtilsIsEmptyArtistBookURL = TextUtils.isEmpty(artistBookURL);
            // read TextUtils.isEmpty(artist.twitterURL)
            textUtilsIsEmptyArtistTwitterURL = TextUtils.isEmpty(artistTwitterURL);
            // read TextUtils.isEmpty(artist.facebookURL)
            textUtilsIsEmptyArtistFacebookURL = TextUtils.isEmpty(artistFacebookURL);
            // read TextUtils.isEmpty(artist.youtubeURL)
            textUtilsIsEmptyArtistYoutubeURL = TextUtils.isEmpty(artistYoutubeURL);
            // read TextUtils.isEmpty(artist.instagramURL)
            textUtilsIsEmptyArtistInstagramURL = TextUtils.isEmpty(artistInstagramURL);
            // For each URL the empty case sets the higher bit of a pair and the non-empty case the
            // lower one; for the book URL, empty sets 0x8 and present sets 0x4.
            if ((dirtyFlags & 0x3L) != 0) {
                if (textUtilsIsEmptyArtistBookURL) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (textUtilsIsEmptyArtistTwitterURL) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (textUtilsIsEmptyArtistFacebookURL) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (textUtilsIsEmptyArtistYoutubeURL) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (textUtilsIsEmptyArtistInstagramURL) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read TextUtils.isEmpty(artist.bookURL) ? View.GONE : View.VISIBLE
            artistBookVisibility = ((textUtilsIsEmptyArtistBookURL) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(artist.twitterURL) ? View.GONE : View.VISIBLE
            artistTwitterVisibility = ((textUtilsIsEmptyArtistTwitterURL) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(artist.facebookURL) ? View.GONE : View.VISIBLE
            artistFacebookVisibility = ((textUtilsIsEmptyArtistFacebookURL) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(artist.youtubeURL) ? View.GONE : View.VISIBLE
            artistYoutubeVisibility = ((textUtilsIsEmptyArtistYoutubeURL) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(artist.instagramURL) ? View.GONE : View.VISIBLE
            artistInstagramVisibility = ((textUtilsIsEmptyArtistInstagramURL) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Fonts depend only on string resources, so they are applied on a full invalidate (bit
        // 0x2) and not when only the artist changes (0x1).
        if ((dirtyFlags & 0x2L) != 0) {
            FontBinding.setFont(this.bio, this.bio.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.book, this.book.getResources().getString(R.string.brandable_font_bold));
            FontBinding.setFont(this.name, this.name.getResources().getString(R.string.brandable_font_bold));
        }
        // Example: an artist whose only non-empty link is twitterURL gets the twitter button and
        // mboundView8 VISIBLE, while book, facebook, instagram, youtube and their paired views
        // become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.book.setVisibility(artistBookVisibility);
            this.facebook.setVisibility(artistFacebookVisibility);
            this.instagram.setVisibility(artistInstagramVisibility);
            this.mboundView10.setVisibility(artistInstagramVisibility);
            this.mboundView12.setVisibility(artistYoutubeVisibility);
            this.mboundView6.setVisibility(artistFacebookVisibility);
            this.mboundView8.setVisibility(artistTwitterVisibility);
            // The adapter skips the update when the new text equals what the TextView already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, artistName);
            this.twitter.setVisibility(artistTwitterVisibility);
            this.youtube.setVisibility(artistYoutubeVisibility);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
