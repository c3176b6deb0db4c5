/*
 * Stand-in for okhttp3.y, an obfuscated name of okhttp3.Request that an old project callback
 * takes in onBefore(y request). It wraps the real Request.
 */
package okhttp3;

public class y {
    private final Request request;

    public y(Request request) {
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
