/*
 * Kinds of notification events covering follows, post interactions, battles and chat messages.
 */
package london.secondscreen.model;

public enum NotificationType {
    FOLLOW_ME, COMMENT_MY_POST, MENTION_ME, LIKE_MY_POST, SHARED_MY_POST,
    CREATE_BATTLE, REPLY_BATTLE, REMIND_BATTLE, CHAT_MESSAGE
}
