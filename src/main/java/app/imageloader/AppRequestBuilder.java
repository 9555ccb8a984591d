package app.imageloader;

import android.content.Context;

import f.b.a.n.p.c.l_2;
import f.b.a.r.a;

import java.util.ArrayList;

/**
 * Each override casts the superclass result to this builder, so chained calls keep the generic
 * type.
 */
public class AppRequestBuilder<TranscodeType> extends f.b.a.i_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(f.b.a.c_2 glide, f.b.a.j_2 requestManager,
                             Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public f.b.a.i_2 C(Object o) {
        // Assigns the fields directly without calling the superclass; D(String) does the same for
        // strings.
        G = o;
        J = true;
        return this;
    }

    @Override
    public f.b.a.i_2 D(String string) {
        G = string;
        J = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder<TranscodeType>) super.c_5();
    }

    /**
     * Named alias for e(strategy); both return this builder type.
     */
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(f.b.a.n.n.k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> n(int value) {
        return (AppRequestBuilder<TranscodeType>) super.n(value);
    }

    @Override
    public a a(a other) {
        // Goes through x_3 rather than super.a, so a(...) and x_3(...) behave the same.
        return (AppRequestBuilder<TranscodeType>) super.x_3(other);
    }

    @Override
    public Object clone() {
        // Shares the copy path of c_5().
        return c_5();
    }

    @Override
    public a d(Class clazz) {
        return (AppRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @Override
    public a e(f.b.a.n.n.k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public a f(l_2 transformation) {
        return (AppRequestBuilder<TranscodeType>) super.f(transformation);
    }

    @Override
    public a i() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public a j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public a k() {
        return (AppRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public a m(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.m(width, height);
    }

    @Override
    public a o(f.b.a.f_2 value) {
        return (AppRequestBuilder<TranscodeType>) super.o(value);
    }

    @Override
    public a q(f.b.a.n.g_2 key, Object value) {
        return (AppRequestBuilder<TranscodeType>) super.q(key, value);
    }

    @Override
    public a r(f.b.a.n.f_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.r(strategy);
    }

    @Override
    public a s(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.s(flag);
    }

    @Override
    public a v(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.v(flag);
    }

    // Adds the listener to the list, creating the list on first use; null is ignored.
    @Override
    public f.b.a.i_2 w(f.b.a.r.d requestListener) {
        // A null listener is skipped, so the list is never created just for it.
        if (requestListener != null) {
            if (H == null) {
                // Created lazily so builders without listeners never allocate one.
                H = new ArrayList<>();
            }
            H.add(requestListener);
        }
        return this;
    }

    @Override
    public f.b.a.i_2 x_3(a other) {
        return (AppRequestBuilder<TranscodeType>) super.x_3(other);
    }
}
