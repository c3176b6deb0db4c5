/*
 * Serializable holder for a live room session, with access and refresh tokens, room id, user id
 * and user name as public mutable fields.
 */
package com.lanvonia.interaction;

import java.io.Serializable;

public class LiveRoomInfo implements Serializable {
    public String accessToken;
    public String refreshToken;
    public String roomId;
    public String userId;
    public String userName;

    @Override
    public String toString() {
        // Prints all five fields, tokens included, in declaration order.
        return "AliLiveRoomInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
