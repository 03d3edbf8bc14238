// Stand-in for RxHttp, which is not served: a request whose answer comes as an Observable.
// Real HTTP through HttpURLConnection, made on an io thread. When the system property
// rxhttp.domain is set, it replaces the scheme and host of each URL.
package f.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class r {
    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();

    r(String url) {
        this.url = url;
    }

    /** GET, the parameters in the query string. */
    public static r l(String url) {
        return new v(url);
    }

    /** POST of a form. */
    public static r p(String url) {
        return new t(url);
    }

    /** POST of a JSON object. */
    public static r q(String url) {
        return new u(url);
    }

    /** Adds a parameter. */
    public r f(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The body, parsed into type. */
    public <T> Observable<T> b(Class<T> type) {
        return e().map(body -> new Gson().fromJson(body, type));
    }

    /** The body as text. */
    public Observable<String> e() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    /** The request's body, or null for none. */
    abstract byte[] body();

    abstract String contentType();

    String target() {
        return url;
    }

    String form() {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(encode(param.getKey())).append('=').append(encode(String.valueOf(param.getValue())));
        }
        return form.toString();
    }

    private String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(withDomain(target())).openConnection();
        try {
            byte[] body = body();
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String withDomain(String url) {
        String domain = System.getProperty("rxhttp.domain");
        if (domain == null || domain.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return domain + (path < 0 ? "" : url.substring(path));
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
