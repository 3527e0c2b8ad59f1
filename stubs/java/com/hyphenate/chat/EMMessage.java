/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: a text message, sent or received.
 */
package com.hyphenate.chat;

import java.util.UUID;

/**
 * Holds only plain text messages, with no chat type and no extension attributes, unlike the
 * Hyphenate SDK's EMMessage, which also carries image, voice and other bodies and attributes set
 * through setAttribute.
 */
public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private final long msgTime = System.currentTimeMillis();
    private Direct direct;
    private Status status = Status.CREATE;
    private volatile boolean unread;
    private EMMessageBody body;

    private EMMessage() {
    }

    /** A text message from the current user to this user. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.direct = Direct.SEND;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    static EMMessage createTxtReceiveMessage(String content, String from) {
        EMMessage message = new EMMessage();
        message.from = from;
        message.to = EMClient.getInstance().getCurrentUser();
        message.direct = Direct.RECEIVE;
        message.unread = true;
        message.status = Status.SUCCESS;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** The other party's id: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
