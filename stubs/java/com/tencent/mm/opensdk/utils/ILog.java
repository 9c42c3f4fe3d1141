// Stand-in for the WeChat OpenSDK (not served by any registry): the SDK's log sink.
package com.tencent.mm.opensdk.utils;

public interface ILog {
}
