/*
 * Wraps the tapped SalesPackage as given; it is null until setSalesPackage runs.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.SalesPackage;

/**
 * A sales package was tapped.
 */
public class PackageClickEvent {

    private SalesPackage salesPackage;

    public SalesPackage getSalesPackage() {
        return salesPackage;
    }

    public void setSalesPackage(SalesPackage salesPackage) {
        this.salesPackage = salesPackage;
    }

}
