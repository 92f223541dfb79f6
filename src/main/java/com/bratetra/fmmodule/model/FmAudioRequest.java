/*
 * Query parameters for FM audio lookups, adding id, keyword, paging and filter fields to the
 * common BaseRequest fields.
 */
package com.bratetra.fmmodule.model;

public class FmAudioRequest extends BaseRequest {
    private int id;
    private String keyword;
    private int page;
    private int page_size;
    /**
     * Defaults to 1, while promote_to_fm defaults to 0.
     */
    private int promote_to_app = 1;
    private int country_id;
    private int promote_to_fm;

}
