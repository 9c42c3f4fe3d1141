// Stand-in for the WeChat OpenSDK (not served by any registry): the one-time subscribe-message request and response.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SubscribeMessage {
    public static class Req extends BaseReq {
        public int scene;
        public String templateID;
        public String reserved;
    }

    public static class Resp extends BaseResp {
        public String openId;
        public String templateID;
        public int scene;
        public String action;
        public String reserved;

        @Override
        public int getType() {
            return 18;
        }
    }
}
