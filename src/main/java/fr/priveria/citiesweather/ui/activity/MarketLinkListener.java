package fr.priveria.citiesweather.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixsadex.android.bordeaux.R;
import com.ixsadex.android.datas.bean.Ville;

/**
 * Dialog button handler whose action depends on mode.
 */
public final class MarketLinkListener implements DialogInterface.OnClickListener {
    // 0: open the city's app in the market, 1: open the city's detail
    public final int mode;
    public final SearchResultsActivity activity;
    public final Ville city;

    public MarketLinkListener(int mode, SearchResultsActivity activity, Ville city) {
        this.mode = mode;
        this.activity = activity;
        this.city = city;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int currentMode = this.mode;
        if (currentMode == 0) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String str = this.city.nomSite;
            // The lowercased nomSite is compared with the lowercased ville_paris string and, when
            // it differs, becomes the package suffix; a null nomSite throws here.
            String lowerCase = str.toLowerCase();
            StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=com.ixsadex.android");
            String string = this.activity.getString(R.string.ville_paris);
            String lowerCase2 = string.toLowerCase();
            // The Paris app has no city suffix in its package name
            sb.append(lowerCase2.equals(lowerCase) ? "" : "." + lowerCase);
            // For a nomSite of "Lyon" the URI ends in ".lyon", and when it equals the ville_paris
            // string nothing is added.
            intent.setData(Uri.parse(sb.toString()));
            this.activity.startActivity(intent);
        } else if (currentMode == 1) {
            SearchResultsActivity.openDetail(this.activity, this.city);
        } else {
            // Any other mode throws a NullPointerException.
            throw null;
        }
    }
}
