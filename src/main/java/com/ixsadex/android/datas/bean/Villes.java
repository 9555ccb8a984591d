/*
 * Wraps the list of Ville objects held under the villes key. The constructor keeps the list
 * reference it is given.
 */
package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean access
 */
public class Villes implements Serializable {

    public static final String CHAMP_ROOT = "villes";

    public List<Ville> villes;

    public Villes(List<Ville> villes) {
        this.villes = villes;
    }

    public List<Ville> getVilles() {
        return villes;
    }

}
