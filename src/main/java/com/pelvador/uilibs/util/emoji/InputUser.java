/*
 * Serializable holder of a reply target's id and display name; InputView shows the name as the
 * hint and hands the same object back when a message is sent.
 */
package com.pelvador.uilibs.util.emoji;

import java.io.Serializable;

/**
 * The user a chat input replies to.
 */
public class InputUser implements Serializable {
    private static final long serialVersionUID = 1L;

    public String userId;
    public String userName;

    public InputUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
