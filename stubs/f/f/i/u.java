// Stand-in for RxHttp, which is not served: a JSON POST.
package f.f.i;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class u extends s {
    u(String url) {
        super(url);
    }

    @Override
    byte[] body() {
        return new Gson().toJson(params).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    String contentType() {
        return "application/json; charset=utf-8";
    }
}
