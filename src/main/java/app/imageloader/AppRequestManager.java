/*
 * Request manager that hands out AppRequestBuilder instances and keeps its default options as
 * AppRequestOptions. Builders come from as, which the typed entry points reach directly or through
 * the base class. setRequestOptions converts any plain RequestOptions by applying it onto a fresh
 * AppRequestOptions.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        // Applies the shared bitmap decode options to each Bitmap request.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // A plain RequestOptions with, say, override(100, 100) becomes an AppRequestOptions
            // carrying the same override, so later casts to the subclass hold.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        AppRequestBuilder<Drawable> builder = asDrawable();
        // load returns this builder, so discarding its result is fine.
        builder.load(string);
        return builder;
    }
}
