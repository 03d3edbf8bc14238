// Stand-in for RxHttp, which is not served: a GET.
package f.f.i;

public class v extends r {
    v(String url) {
        super(url);
    }

    @Override
    byte[] body() {
        return null;
    }

    @Override
    String contentType() {
        return null;
    }

    @Override
    String target() {
        String query = form();
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }
}
