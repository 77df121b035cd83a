/*
 * Pairs a chat partner with that chat's unread message count.
 */
package london.secondscreen.model;

import java.util.Objects;

public class IMChat {

    private IMUser user;
    private long unreadMessages;

    public IMUser getUser() {
        return user;
    }

    public void setUser(IMUser user) {
        this.user = user;
    }

    public long getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(long unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    /**
     * Two chats are equal when they have the same user, compared with Objects.equals so two nulls
     * match, and the same unread count. Subclass instances never equal this class because the
     * classes must match exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            IMChat chat = (IMChat) obj;

            return Objects.equals(chat.user, user) && chat.unreadMessages == unreadMessages;
        }
        return false;
    }
}
