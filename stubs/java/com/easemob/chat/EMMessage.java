/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMMessage): one chat message, sent by
 * this side (Direct.SEND, to its receipt) or received (Direct.RECEIVE).
 */
package com.easemob.chat;

public class EMMessage {

    public enum Type { TXT }

    public enum Direct { SEND, RECEIVE }

    public Direct direct;
    private String to;
    private MessageBody body;

    private EMMessage(Type type, Direct direct) {
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /** The receiver of a sent message. */
    public void setReceipt(String username) {
        this.to = username;
    }

    public String getTo() {
        return to;
    }
}
