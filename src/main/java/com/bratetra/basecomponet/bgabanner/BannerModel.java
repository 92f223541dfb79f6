/*
 * Has only a public list field and no methods; the list is null until something assigns it.
 */
package com.bratetra.basecomponet.bgabanner;

import java.util.List;

/**
 * The image urls a BGABanner shows, one page each.
 */
public class BannerModel {
    public List<String> imgs;
}
