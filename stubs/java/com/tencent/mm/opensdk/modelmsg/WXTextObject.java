// Stand-in for the WeChat OpenSDK (not served by any registry): a shared text.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
