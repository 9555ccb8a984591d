package com.ixsadex.android.datas.bean;

import java.io.Serializable;

/** One day's maps of the bulletin: France, Europe and temperatures. */
public class Carte implements Serializable {

    public String dateIso;

    public String mapFr;

    public String mapEur;

    public String mapTemp;

}
