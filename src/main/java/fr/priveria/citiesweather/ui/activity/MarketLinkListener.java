package fr.priveria.citiesweather.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixsadex.android.bordeaux.R;
import com.ixsadex.android.datas.bean.Ville;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler whose action depends on mode. activity must be a SearchResultsActivity and
 * city a Ville, or the casts throw.
 */
public final class MarketLinkListener implements DialogInterface.OnClickListener {
    // 0: open the city's app in the market, 1: open the city's detail
    public final int mode;
    public final Object activity;
    public final Object city;

    public MarketLinkListener(int mode, Object activity, Object city) {
        this.mode = mode;
        this.activity = activity;
        this.city = city;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int currentMode = this.mode;
        if (currentMode == 0) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String str = ((Ville) this.city).nomSite;
            Intrinsics.checkNotNullExpressionValue(str, "v.nomSite");
            String lowerCase = str.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
            StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=com.ixsadex.android");
            String string = ((SearchResultsActivity) this.activity).getString(R.string.ville_paris);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ville_paris)");
            String lowerCase2 = string.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "(this as java.lang.String).toLowerCase()");
            // The Paris app has no city suffix in its package name
            sb.append(Intrinsics.areEqual(lowerCase2, lowerCase) ? "" : "." + lowerCase);
            intent.setData(Uri.parse(sb.toString()));
            ((SearchResultsActivity) this.activity).startActivity(intent);
        } else if (currentMode == 1) {
            SearchResultsActivity.openDetail((SearchResultsActivity) this.activity, (Ville) this.city);
        } else {
            // Any other mode throws a NullPointerException.
            throw null;
        }
    }
}
