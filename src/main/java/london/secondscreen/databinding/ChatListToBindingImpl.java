/*
 * Fills the chat_list_to row from an IMMessage with a relative date and the message text, and
 * applies the light font to both. setMessage sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the object's lock, updates the texts when either
 * bit is set, and reapplies the fonts just for 0x2.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.model.IMMessage;
import london.secondscreen.ui.posts.PostUtils;

public class ChatListToBindingImpl extends ChatListToBinding  {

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

    public ChatListToBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 slots: the root layout at index 0, the message text at 1 and the
        // date at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatListToBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clearing the tags drops the layout binding tags from the views; setRootTag marks the
        // root with this binding before the first full bind is queued.
        this.date.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough here, because 0x2 lies inside the 0x3 mask for the
                // texts as well as being the font bit.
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
            // Ids other than 22 are ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The message is stored before bit 0x1 is raised, so the pending bind reads the new value;
     * notifyPropertyChanged(22) informs observers of getMessage.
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
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step keeps a setMessage made during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageMessage = null;
        long messageDate = 0;
        CharSequence postUtilsGetRelativeDateMessageDate = null;
        IMMessage message = mMessage;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves the text null and the date 0, and getRelativeDate is still
                // called with that 0.
                if (message != null) {
                    // read message.message
                    messageMessage = message.getMessage();
                    // read message.date
                    messageDate = message.getDate();
                }


                // read PostUtils.getRelativeDate(message.date)
                postUtilsGetRelativeDateMessageDate = PostUtils.getRelativeDate(messageDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.date, postUtilsGetRelativeDateMessageDate);
            TextViewBindingAdapter.setText(this.text, messageMessage);
        }
        // Example: after setMessage alone the bits are 0x1, so the texts are rewritten, but 0x1 &
        // 0x2 is 0 and the fonts are not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            FontBinding.setFont(this.date, date.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.text, text.getResources().getString(R.string.brandable_font_light));
        }
    }
    /**
     * All bits start set, but invalidateAll in the constructor replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
