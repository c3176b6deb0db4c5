/*
 * Makes a java.net.HttpCookie, which is not itself serializable, storable through Java
 * serialization. Both cookie fields are transient, and custom writeObject/readObject hooks write
 * and read the cookie's attributes one by one. A freshly built wrapper returns the cookie it was
 * given. A deserialized one returns the cookie rebuilt in readObject, because getCookie prefers
 * clientCookie whenever it is set.
 */
package com.lanvonia.lanvonia.okhttp.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {
    /**
     * The fixed serialVersionUID lets stored data still load after the class is recompiled.
     */
    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Deserialization does not run the constructor or restore transient fields, so this field is
     * null in a deserialized instance.
     */
    private final transient HttpCookie cookie;
    private transient HttpCookie clientCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * 自定义序列化过程
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Going through getCookie lets a deserialized instance be serialized again from its
        // rebuilt cookie.
        HttpCookie cookie = getCookie();
        // The write order here must match the read order in readObject exactly, since the stream
        // holds no field names.
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    /**
     * 自定义反序列化过程
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // HttpCookie rejects an invalid name with IllegalArgumentException, so corrupt stored data
        // fails here.
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }
}
