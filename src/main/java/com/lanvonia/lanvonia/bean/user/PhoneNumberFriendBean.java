package com.lanvonia.lanvonia.bean.user;

/**
 * A phone contact who has not joined yet: the number, the name and the first character of the
 * name (shown as the avatar).
 */
public class PhoneNumberFriendBean {

    private String number;
    private String name;
    private String head;

    public PhoneNumberFriendBean(String number, String name, String head) {
        this.number = number;
        this.name = name;
        this.head = head;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
