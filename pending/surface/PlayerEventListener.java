package surface;

import media.MediaSource;

public interface PlayerEventListener {
    /**
     * 各种事件通知
     *
     * @param mediaSource 触发事件的资源
     * @param event       事件的名称
     * @param value0      事件所带的value 值
     * @param value1      预留的value 值
     */
    void onEvent(MediaSource mediaSource, String event, int value0, boolean value1);
}
