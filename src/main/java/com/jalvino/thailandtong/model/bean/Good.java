/*
 * Serializable holder of two SalesPackage lists, one for city packages and one for country
 * packages; both start empty and the getters return the live lists.
 */
package com.jalvino.thailandtong.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Good implements Serializable {
    private ArrayList<SalesPackage> city_package = new ArrayList<SalesPackage>();
    private ArrayList<SalesPackage> country_package = new ArrayList<SalesPackage>();

    public ArrayList<SalesPackage> getCity_package() {
        return city_package;
    }

    public ArrayList<SalesPackage> getCountry_package() {
        return country_package;
    }
}
