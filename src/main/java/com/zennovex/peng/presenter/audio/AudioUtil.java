/*
 * Chooses one audio from a list of alternatives, preferring the label the user saved for the given
 * parent id.
 */
package com.zennovex.peng.presenter.audio;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.model.bean.response.AudioBean;

import java.util.List;

public class AudioUtil {

    /**
     * Returns null for a null or empty list. With exactly one item, that item is returned without
     * reading preferences. Otherwise it returns the first item whose label matches the saved
     * preference, or item 0 if none match.
     */
    public static AudioBean getAudioBean(List<AudioBean> audios, int parentId){
        AudioBean audioBean = null;
        if(audios != null && audios.size() > 0){

            XLog.i("ycc", "asdfafdll=111=");

            if(audios.size() == 1){
                audioBean = audios.get(0);
                return audioBean;
            }
            // 优先选用用户偏好的语音，找不到时取第一条
            String preFerenceLabel = SharedPreference.getUserPreferenceVoice(parentId);
            XLog.i("ycc", "asdfafdll==" + preFerenceLabel + "###" + parentId );
            for(AudioBean bean : audios){
                // Calls equals on each item's label, so every item in a list of two or more must
                // have a non-null label.
                if(bean.getLabel().equals(preFerenceLabel)){
                    audioBean = bean;
                    return audioBean;
                }
            }
            audioBean = audios.get(0);
        }
        return audioBean;
    }
}
