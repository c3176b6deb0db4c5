package com.pelvador.uilibs;

import java.io.Serializable;

/**
 * What the watch room needs to join a live: the live's third-party id and key, and the viewer's
 * Pelvador account.
 */
public class Param implements Serializable {
    private static final long serialVersionUID = 1L;

    public String watchId;
    public String key;
    public int bufferSecond = 6;

    public String userPelvadorId;
    public String userCustomId;
    public String userName;
    public String userAvatar;
}
