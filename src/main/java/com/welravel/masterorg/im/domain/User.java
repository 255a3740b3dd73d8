/*
 * Plain holder for a chat contact's username, nick and avatar. The no-argument constructor leaves
 * all three null and the one-argument form sets only the username, so callers fill in the rest
 * through setters.
 */
package com.welravel.masterorg.im.domain;

/**
 * 聊天联系人：用户名（手机号）、昵称和头像
 */
public class User {

    private String username;
    private String nick;
    private String avatar;

    public User() {
    }

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
