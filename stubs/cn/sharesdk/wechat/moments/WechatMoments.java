// Stand-in for ShareSDK's WechatMoments platform (not served by any registry): shares like every other
// Platform, through the device's share sheet.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
