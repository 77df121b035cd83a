/*
 * Fills a chat list row from an IMChat: a title from ChatUtils, the user's photo, and an unread
 * count that is shown, and that makes the title bold, just when it is above zero. setChat sets
 * dirty bit 0x1 and invalidateAll sets 0x4. executeBindings takes and clears the bits under the
 * object's lock and, when either bit is set, recomputes every value and performs all five view
 * updates together. The click listener is stored without touching any bit.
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
import london.secondscreen.model.IMChat;
import london.secondscreen.model.IMUser;
import london.secondscreen.ui.im.ChatAdapter;
import london.secondscreen.ui.im.ChatUtils;

public class ChatListRowBindingImpl extends ChatListRowBinding  {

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

    public ChatListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots: the root LinearLayout at index 0, then the photo, name and
        // count views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags drops the layout binding tags from the views; setRootTag marks the
        // root with this binding, and invalidateAll queues the first full bind.
        this.count.setTag(null);
        this.imgMemberPhoto.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtMemberUsername.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the full-refresh bit 0x4, which falls inside the 0x5 mask that drives
                // every view update.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 and 5 are the binding ids of "chat" and "click"
        if (4 == variableId) {
            setChat((IMChat) variable);
        }
        else if (5 == variableId) {
            setClick((ChatAdapter.OnClickListener) variable);
        }
        else {
            // Ids other than 4 and 5 are not handled here and return false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the chat before raising bit 0x1, so the next executeBindings reads it;
     * notifyPropertyChanged(4) reports the change to observers of getChat.
     */
    public void setChat(@Nullable IMChat Chat) {
        this.mChat = Chat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Stores the listener for getClick without raising a dirty bit or requesting a rebind.
     */
    public void setClick(@Nullable ChatAdapter.OnClickListener Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together under the lock means a setChat made during binding
        // leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long chatUnreadMessages = 0;
        IMChat chat = mChat;
        CharSequence chatUtilsGetChatTitleChatMboundView0Context = null;
        int chatUnreadMessagesGt0ViewVISIBLEViewGONE = 0;
        boolean chatUnreadMessagesGt0 = false;
        String chatUnreadMessagesString = null;
        String chatUnreadMessagesGt0FontString = null;
        IMUser chatUser = null;
        String chatUserPhotoImage = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null chat the user stays null and the unread count stays 0, so the count
                // is hidden and the title gets the light font. getChatTitle still receives the
                // null chat along with the root view's context.
                if (chat != null) {
                    // read chat.user
                    chatUser = chat.getUser();
                    // read chat.unreadMessages
                    chatUnreadMessages = chat.getUnreadMessages();
                }
                // read ChatUtils.getChatTitle(chat, getRoot().getContext())
                chatUtilsGetChatTitleChatMboundView0Context = ChatUtils.getChatTitle(chat, getRoot().getContext());


                if (chatUser != null) {
                    // read chat.user.photoImage
                    chatUserPhotoImage = chatUser.getPhotoImage();
                }


                // read chat.unreadMessages > 0
                chatUnreadMessagesGt0 = chatUnreadMessages > 0;
                // read String.valueOf(chat.unreadMessages)
                chatUnreadMessagesString = String.valueOf(chatUnreadMessages);
            if((dirtyFlags & 0x5L) != 0) {
                if(chatUnreadMessagesGt0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read chat.unreadMessages > 0 ? brandable_font_bold : brandable_font_light
                chatUnreadMessagesGt0FontString = txtMemberUsername.getResources().getString(chatUnreadMessagesGt0 ? R.string.brandable_font_bold : R.string.brandable_font_light);
                // read chat.unreadMessages > 0 ? View.VISIBLE : View.GONE
                chatUnreadMessagesGt0ViewVISIBLEViewGONE = chatUnreadMessagesGt0 ? View.VISIBLE : View.GONE;
        }
        // All five updates share the 0x5 mask, so either a new chat or a full refresh rewrites the
        // count text, its visibility, the photo, the title and the title font in one pass.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.count, chatUnreadMessagesString);
            this.count.setVisibility(chatUnreadMessagesGt0ViewVISIBLEViewGONE);
            ImageBinding.loadUserImage(this.imgMemberPhoto, chatUserPhotoImage);
            TextViewBindingAdapter.setText(this.txtMemberUsername, chatUtilsGetChatTitleChatMboundView0Context);
            FontBinding.setFont(this.txtMemberUsername, chatUnreadMessagesGt0FontString);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x4 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chat
        flag 1 (0x2L): click
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): chat.unreadMessages > 0 is false
        flag 4 (0x10L), flag 6 (0x40L): chat.unreadMessages > 0 is true
    flag mapping end*/
}
