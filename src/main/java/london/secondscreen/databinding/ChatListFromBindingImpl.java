/*
 * Fills the chat_list_from row from an IMMessage: the relative date text, the sender's photo and
 * the message text, plus a light font on both texts. Setting the message or calling invalidateAll
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock and updates just the views the bits call for. Bit 0x1 means the
 * message changed, and bit 0x2 means a full refresh, which also reapplies the fonts.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.model.IMMessage;
import london.secondscreen.model.IMUser;
import london.secondscreen.ui.posts.PostUtils;

public class ChatListFromBindingImpl extends ChatListFromBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and returns 4 slots: the root layout at index 0 and the
     * bound children at 1 to 3.
     */
    public ChatListFromBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatListFromBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags drops the layout's binding tags from the found views; setRootTag then
        // marks the root with this binding.
        this.date.setTag(null);
        this.imgMemberPhoto.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the fonts and the null-message state are applied even
        // before setMessage is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the full-refresh bit 0x2. Because 0x2 also lies
                // inside the 0x3 mask, the message views are recomputed as well.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the binding id of "message"
        if (22 == variableId) {
            setMessage((IMMessage) variable);
        }
        else {
            // Any id other than 22 is left unset and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the message before raising bit 0x1, so the pending executeBindings reads the new
     * value; notifyPropertyChanged(22) informs observers of getMessage.
     */
    public void setMessage(@Nullable IMMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field callbacks never
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setMessage arriving during
        // binding sets a fresh bit that the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long messageDate = 0;
        String messageSenderPhotoImage = null;
        String messageMessage = null;
        IMMessage message = mMessage;
        IMUser messageSender = null;
        CharSequence postUtilsGetRelativeDateMessageDate = null;
        String messageSenderPhotoImage1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the date stays 0 and the sender and text stay null;
                // getRelativeDate is still called with that 0.
                if (message != null) {
                    // read message.date
                    messageDate = message.getDate();
                    // read message.sender
                    messageSender = message.getSender();
                    // read message.message
                    messageMessage = message.getMessage();
                }


                // read PostUtils.getRelativeDate(message.date)
                postUtilsGetRelativeDateMessageDate = PostUtils.getRelativeDate(messageDate);


                if (messageSender != null) {
                    // read message.sender.photoImage
                    messageSenderPhotoImage = messageSender.getPhotoImage();
                }
                messageSenderPhotoImage1 = messageSenderPhotoImage;
        }
        // Example: after setMessage alone, dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero, the
        // three views are updated, while 0x1 & 0x2 is 0, so the fonts are left as they were.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.date, postUtilsGetRelativeDateMessageDate);
            ImageBinding.loadUserImage(this.imgMemberPhoto, messageSenderPhotoImage1);
            TextViewBindingAdapter.setText(this.text, messageMessage);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The font strings depend on no variable, so they are set just on a full refresh.
            FontBinding.setFont(this.date, date.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.text, text.getResources().getString(R.string.brandable_font_light));
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
