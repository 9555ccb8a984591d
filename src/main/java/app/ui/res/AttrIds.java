package app.ui.res;

import com.ixsadex.android.bordeaux.R;

public final class AttrIds {
    public static final int actionBarSize = R.attr.actionBarSize;
}
