/*
 * Stand-in for the old EaseUI library's EaseUser: a chat user's id and display name.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
