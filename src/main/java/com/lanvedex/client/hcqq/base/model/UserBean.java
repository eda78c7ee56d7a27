/*
 * The stored user record. super.save() writes it, and load() reads it back through FileManager,
 * keyed by the class and using the application context. The fields are plain strings filled from
 * the login profile. Requests read userId and subject from the cached instance.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.hcqq.UniApplication;

/**
 * The signed-in user, kept in the file "User". UniApplication.getUserInfo() hands out one cached
 * instance; save() makes the saved bean the current one and clear() drops it.
 */
public class UserBean extends LocalData {
    /**
     * Kept fixed so that Java serialization matches saved data to this class. Changing it makes
     * data saved earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    String userId;
    String token;
    String phone;
    String name;
    String nick;
    String head;
    String email;
    String uuid;
    /**
     * subject is the chosen grade id that requests send as exam_id.
     */
    String subject;
    String subjectName;
    String grade;

    @Override
    public void save() {
        // Writing first and then replacing the application's cached user makes the in-memory user
        // match what was just saved. Other holders of an older instance see this one through
        // getUserInfo afterwards.
        super.save();
        UniApplication.getInstance().setUserInfo(this);
    }

    public static UserBean load() {
        // Returns what FileManager reads for this class and does not change the application's
        // cached user.
        return FileManager.loadData(QuickApplication.getInstance(), UserBean.class);
    }

    public static void clear() {
        // Both the stored file and the cached instance are dropped, so neither still holds the
        // signed-out user.
        FileManager.clearData(QuickApplication.getInstance(), UserBean.class);
        UniApplication.getInstance().setUserInfo(null);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
