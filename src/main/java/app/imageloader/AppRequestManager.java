package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import f.b.a.o.m;

public class AppRequestManager extends f.b.a.j_2 {
    public AppRequestManager(f.b.a.c_2 glide, f.b.a.o.h_2 lifecycle,
                             m requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public f.b.a.i_2 i(Class resourceClass) {
        // Every request built by this manager is an AppRequestBuilder.
        return new AppRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public f.b.a.i_2 j() {
        // Applies the shared static options m to each Bitmap request.
        return (AppRequestBuilder<Bitmap>) i(Bitmap.class).x_3(f.b.a.j_2.m);
    }

    @Override
    public f.b.a.i_2 k() {
        return (AppRequestBuilder<Drawable>) i(Drawable.class);
    }

    @Override
    public void o(f.b.a.r.e_2 toSet) {
        // Non-AppRequestOptions values are merged into a new AppRequestOptions, so the superclass
        // always receives this type.
        if (toSet instanceof AppRequestOptions) {
            super.o(toSet);
        } else {
            super.o(new AppRequestOptions().a(toSet));
        }
    }

    public AppRequestBuilder<Drawable> loadUrl(String string) {
        f.b.a.i_2 builder = k();
        // D returns this builder, so discarding its result is fine.
        builder.D(string);
        return (AppRequestBuilder<Drawable>) builder;
    }
}
