/*
 * Response for a single album; result defaults to an empty bean, so getResult is non-null unless
 * the field is replaced.
 */
package com.bratetra.fmmodule.model;

public class FmAlbumDetailResponse extends BaseResponse {

    private     FmAlbumItemBean result = new FmAlbumItemBean();

    public FmAlbumItemBean getResult() {
        return result;
    }

}
