package app.ui.res;

import com.ixsadex.android.bordeaux.R;

/** Theme attribute ids that the code reads through this table, as it reads view ids through ViewIds. */
public final class AttrIds {
    public static final int actionBarSize = R.attr.actionBarSize;
}
