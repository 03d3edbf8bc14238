// Stand-in for RxHttp, which is not served: a form POST.
package f.f.i;

import java.nio.charset.StandardCharsets;

public class t extends s {
    t(String url) {
        super(url);
    }

    @Override
    byte[] body() {
        return form().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    String contentType() {
        return "application/x-www-form-urlencoded";
    }
}
