// Stand-in for ShareSDK's QQ platform (not served by any registry): shares like every other
// Platform, through the device's share sheet.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
