/*
 * Response for a single audio item; result defaults to an empty FmAudioItemBean and has no getter
 * here.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;

public class FmAudioDetailResponse extends BaseResponse{

     private FmAudioItemBean result = new FmAudioItemBean();

}
