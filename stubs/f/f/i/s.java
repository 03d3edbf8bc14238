// Stand-in for RxHttp, which is not served: a request with a body.
package f.f.i;

public abstract class s extends r {
    s(String url) {
        super(url);
    }
}
