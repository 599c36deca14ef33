// Stand-in for ShareSDK's Wechat platform (not served by any registry): shares like every other
// Platform, through the device's share sheet.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
