/*
 * Chooses among a point's voice tracks by matching each track's label against the user's preferred
 * voice saved for a given id. getAudioBean returns one track: the only one, the first label match,
 * or else the first in the list. getAudioBeans instead moves the first match to the front of that
 * same list and returns it. Both return null for a null or empty list.
 */
package com.jalvino.thailandtong.presenter.audio;

import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.List;

public class AudioUtil {
    public static AudioBean getAudioBean(List<AudioBean> audios, int id) {
        if (audios != null && audios.size() > 0) {
            XLog.i("ycc","asdfafdll=111=");
            if (audios.size() == 1) {
                return audios.get(0);
            } else {
                String userPreferenceVoice = SharedPreference.getUserPreferenceVoice(id);
                XLog.i("ycc","asdfafdll=="+userPreferenceVoice+"###"+id);
                for (AudioBean audio : audios) {
                    // A track with a null label is skipped.
                    if (audio.getLabel() != null && audio.getLabel().equals(userPreferenceVoice)) {
                        return audio;
                    }
                }
                return audios.get(0);
            }
        }
        return null;
    }
    public static List<AudioBean> getAudioBeans(List<AudioBean> audios, int id) {
        if (audios != null && audios.size() > 0) {
            XLog.i("ycc","asdfafdll=111=");
            if (audios.size() == 1) {
                return audios;
            } else {
                String userPreferenceVoice = SharedPreference.getUserPreferenceVoice(id);
                XLog.i("ycc","asdfafdll=="+userPreferenceVoice+"###"+id);
                for (AudioBean audio : audios) {
                    if (audio.getLabel() != null && audio.getLabel().equals(userPreferenceVoice)) {
                        // The break right after the move ends iteration before the changed list is
                        // read again; example: labels [A,B,C] with preference C become [C,A,B].
                        audios.remove(audio);
                        audios.add(0,audio);
                        break;
                    }
                }
                return audios;
            }
        }
        return null;
    }
}
