/*
 * Stand-in for okhttp3.z, an obfuscated name of okhttp3.Request that an old project callback
 * takes in onBefore(z request). It wraps the real Request.
 */
package okhttp3;

public class z {
    private final Request request;

    public z(Request request) {
        this.request = request;
    }

    public Request request() {
        return request;
    }

    public HttpUrl url() {
        return request.url();
    }

    public Object tag() {
        return request.tag();
    }
}
