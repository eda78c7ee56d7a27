package com.lanvedex.client.hcqq.base.request.result;

/**
 * Gson model of the user profile that login and getPersonalInformation return under "userinfo".
 * UniApplication.makeUser copies it into the stored UserBean. subject is the chosen grade id.
 */
public class UserResult {

    String uid;
    String token;
    String phone;
    String name;
    String nick;
    String head;
    String email;
    String uuid;
    String subject;
    String subjectName;
    String grade;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getHead() {
        return head;
    }

    public String getEmail() {
        return email;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getGrade() {
        return grade;
    }
}
