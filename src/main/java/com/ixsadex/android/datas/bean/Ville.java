package com.ixsadex.android.datas.bean;

import java.io.Serializable;

/** A city found by the search; idSite and nomSite are set only for a city that has its own app. */
public class Ville implements Serializable {

    public String id;

    public String codePostal;

    public String idSite;

    public String nomSite;

    public String nomVille;

    /** The department and population are not kept. */
    public Ville(String id, String codePostal, String departement, String population, String idSite,
            String nomSite, String nomVille) {
        this.id = id;
        this.codePostal = codePostal;
        this.idSite = idSite;
        this.nomSite = nomSite;
        this.nomVille = nomVille;
    }

}
