/*
 * Binds one notification row: the sender's photo, name, message and relative time, plus an
 * attached image that is hidden when the notification has no image URL. Changes to the
 * notification or the click listener set bits in mDirtyFlags. executeBindings reads and clears
 * that mask and redoes only the affected groups. Bit 0x4 stands for the one-time listener and font
 * setup done on a full invalidate. Taps anywhere on the root row go through one callback object to
 * _internalCallbackOnClick, which hands the current notification to the listener.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class NotificationListRowBindingImpl extends NotificationListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    public NotificationListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 views: index 0 is the root, indexes 1 to 4 are the public views
        // and index 5 is the attached image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the indexes: the message text is
        // index 3 and the username is index 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.imgMemberPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.txtMemberActivityNotification.setTag(null);
        this.txtMemberUsername.setTag(null);
        this.txtTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks tested below (0x5 and 0x4) include 0x4, so a full invalidate rebinds
                // every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than notification and click; a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        // 26: notification
        if (26 == variableId) {
            setNotification((london.secondscreen.model.Notification) variable);
        }
        // 5: click
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.notifications.NotificationAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotification(@Nullable london.secondscreen.model.Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so a new notification refreshes every content view but
            // not the fonts or the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.notifications.NotificationAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is in neither tested mask; the listener is read from mClick when the row is
            // tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no observable fields, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a change made during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so every view in this pass sees the same notification.
        london.secondscreen.model.Notification notification = mNotification;
        london.secondscreen.ui.notifications.NotificationAdapter.OnClickListener click = mClick;

        int mboundView5AndroidViewViewGONEMboundView5AndroidImageNullMboundView5AndroidViewViewVISIBLE = 0;
        boolean exPostImageJavaLangStringNull5 = false;
        java.lang.String notificationImage = null;
        java.lang.String notificationUserPhoto = null;
        java.lang.String notificationMessage = null;
        java.lang.String notificationFullName = null;
        java.lang.String txtTimeGetResourcesGetStringEx = null;
        java.lang.String txtMemberActivityNotificationGetResourcesGetStringEx = null;
        java.lang.String txtMemberUsernameGetResourcesGetStringEx = null;
        long notificationDate = 0;
        java.lang.CharSequence txtTimeText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null notification leaves every value at its default: null strings and a date
                // of 0.
                if (notification != null) {
                    // read notification.image
                    notificationImage = notification.getImage();
                    // read notification.date
                    notificationDate = notification.getDate();
                    // read notification.userPhoto
                    notificationUserPhoto = notification.getUserPhoto();
                    // read notification.message
                    notificationMessage = notification.getMessage();
                    // read notification.fullName
                    notificationFullName = notification.getFullName();
                }


                // read android.text.TextUtils.isEmpty(notification.image)
                exPostImageJavaLangStringNull5 = android.text.TextUtils.isEmpty(notificationImage);
                // read PostUtils.getRelativeDate(notification.date)
                txtTimeText = london.secondscreen.ui.posts.PostUtils.getRelativeDate(notificationDate);
            // Records in the local mask which side of the image check was taken: 0x10 when the URL
            // is empty, 0x8 when it is present.
            if((dirtyFlags & 0x5L) != 0) {
                if(exPostImageJavaLangStringNull5) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read android.text.TextUtils.isEmpty(notification.image) ? View.GONE : View.VISIBLE
                mboundView5AndroidViewViewGONEMboundView5AndroidImageNullMboundView5AndroidViewViewVISIBLE = ((exPostImageJavaLangStringNull5) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read @string/brandable_font_light
                txtMemberActivityNotificationGetResourcesGetStringEx = txtMemberActivityNotification.getResources().getString(R.string.brandable_font_light);
                // read @string/brandable_font_bold
                txtMemberUsernameGetResourcesGetStringEx = txtMemberUsername.getResources().getString(R.string.brandable_font_bold);
                // read @string/brandable_font_light
                txtTimeGetResourcesGetStringEx = txtTime.getResources().getString(R.string.brandable_font_light);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The photo URL is passed as it is, null included.
            london.secondscreen.binding.ImageBinding.loadUserImage(this.imgMemberPhoto, notificationUserPhoto);
            // Visibility is applied before the load. With no URL the view is hidden, and loadImage
            // still runs with a null URL and no placeholder.
            this.mboundView5.setVisibility(mboundView5AndroidViewViewGONEMboundView5AndroidImageNullMboundView5AndroidViewViewVISIBLE);
            london.secondscreen.binding.ImageBinding.loadImage(this.mboundView5, notificationImage, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMemberActivityNotification, notificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMemberUsername, notificationFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, txtTimeText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and fonts are set once per full invalidate; the listener reads its
            // state when fired.
            this.mboundView0.setOnClickListener(mCallback52);
            london.secondscreen.binding.FontBinding.setFont(this.txtMemberActivityNotification, txtMemberActivityNotificationGetResourcesGetStringEx);
            london.secondscreen.binding.FontBinding.setFont(this.txtMemberUsername, txtMemberUsernameGetResourcesGetStringEx);
            london.secondscreen.binding.FontBinding.setFont(this.txtTime, txtTimeGetResourcesGetStringEx);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // notification
        london.secondscreen.model.Notification notification = mNotification;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        london.secondscreen.ui.notifications.NotificationAdapter.OnClickListener click = mClick;



        // With a null listener the tap is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // Only the notification, possibly null, is passed on; the tapped view is not.
            click.onNotificationClick(notification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): click
        flag 2 (0x4L): null
        flag 3 (0x8L): android.text.TextUtils.isEmpty(notification.image) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): android.text.TextUtils.isEmpty(notification.image) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
