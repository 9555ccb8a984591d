package app.imageloader;

import f.b.a.n.p.c.l_2;
import f.b.a.r.a;

/**
 * Every override casts the superclass result to this class, so a superclass call that returns
 * another options type throws ClassCastException.
 */
public final class AppRequestOptions extends f.b.a.r.e_2 implements Cloneable {
    @Override
    public a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // Delegates to c_5() rather than super.clone(), so clone() and c_5() yield the same copy.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public a d(Class clazz) {
        return (AppRequestOptions) super.d(clazz);
    }

    @Override
    public a e(f.b.a.n.n.k_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public a f(l_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public a h() {
        // Sets the field and returns this without calling the superclass method.
        u = true;
        return this;
    }

    @Override
    public a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public a m(int width, int height) {
        return (AppRequestOptions) super.m(width, height);
    }

    @Override
    public a n(int value) {
        return (AppRequestOptions) super.n(value);
    }

    @Override
    public a o(f.b.a.f_2 value) {
        return (AppRequestOptions) super.o(value);
    }

    @Override
    public a q(f.b.a.n.g_2 option, Object value) {
        return (AppRequestOptions) super.q(option, value);
    }

    @Override
    public a r(f.b.a.n.f_2 key) {
        return (AppRequestOptions) super.r(key);
    }

    @Override
    public a s(boolean flag) {
        return (AppRequestOptions) super.s(flag);
    }

    @Override
    public a v(boolean flag) {
        return (AppRequestOptions) super.v(flag);
    }

    @Override
    public AppRequestOptions a(a<?> other) {
        return (AppRequestOptions) super.a(other);
    }
}
