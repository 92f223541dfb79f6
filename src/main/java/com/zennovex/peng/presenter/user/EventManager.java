/*
 * Posts a MineNumEvent with its update flag set on the default EventBus. The overload also tags
 * the event with a type, so subscribers can tell which update it is.
 */
package com.zennovex.peng.presenter.user;

import com.bratetra.basecomponet.common.eventbean.MineNumEvent;

import de.greenrobot.event.EventBus;

/**
 * 更新我的信息
 */

public class EventManager {

    public static void updateMineNum() {
        MineNumEvent mineNumEvent = new MineNumEvent();
        mineNumEvent.setIsUpdate(true);
        EventBus.getDefault().post(mineNumEvent);
    }

    public static void updateMineNum(String type) {
        MineNumEvent mineNumEvent = new MineNumEvent();
        mineNumEvent.setIsUpdate(true);
        mineNumEvent.setType(type);
        EventBus.getDefault().post(mineNumEvent);
    }
}
