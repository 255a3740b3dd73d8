/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatManager), whose chat cloud can't
 * be had here: a local replacement that holds the conversations in memory, keyed by the other
 * party's user name, as the device's store that outlives a logout. A sent message is kept in its
 * conversation and reported as delivered.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Every conversation held, by user name (the live table, as the SDK hands it out). */
    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with this user, created empty the first time. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Puts the message into the conversation with its receiver and reports success. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        getConversation(message.getTo()).addMessage(message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Leaves the chat account; its conversations stay on the device, as the SDK's local store keeps them. */
    public void logout() {
    }
}
