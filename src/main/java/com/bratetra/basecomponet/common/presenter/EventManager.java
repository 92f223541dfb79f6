/*
 * Posts a MineNumEvent with its update flag set on the default EventBus, for subscribers
 * registered on that bus; an overload also tags the event with a type.
 */
package com.bratetra.basecomponet.common.presenter;

import com.bratetra.basecomponet.common.eventbean.MineNumEvent;

import de.greenrobot.event.EventBus;

/**
 * 作用:事件管理器
 */

public class EventManager {

    public static void updateMineNum(){
        MineNumEvent mineNumEvent=new MineNumEvent();
        mineNumEvent.setIsUpdate(true);
        EventBus.getDefault().post(mineNumEvent);
    }

    /**
     * Same post as above, but with the type also set.
     */
    public static void updateMineNum(String type){
        MineNumEvent mineNumEvent=new MineNumEvent();
        mineNumEvent.setIsUpdate(true);
        mineNumEvent.setType(type);
        EventBus.getDefault().post(mineNumEvent);
    }
}
