/*
 * Lists the ways a user can sign in, and each constant holds a status string equal to its own
 * name. toChinese gives a Chinese label for five of them and "其它" for douyin, refresh and
 * oldUserPhone.
 */
package app.user;

public enum LoginType {
    qq("qq"),
    wechat("wechat"),
    weibo("weibo"),
    douyin("douyin"),
    oauth("oauth"),
    phone("phone"),
    refresh("refresh"),
    oldUserPhone("oldUserPhone");

    private String mStatus;

    LoginType(String status) {
        this.mStatus = status;
    }

    public String toChinese() {
        if (this == LoginType.qq) {
            return "QQ登录";
        } else if (this == LoginType.wechat) {
            return "微信登录";
        } else if (this == LoginType.phone) {
            return "手机号码登录";
        } else if (this == LoginType.weibo) {
            return "微博登录";
        } else if (this == LoginType.oauth) {
            return "一键登录";
        } else {
            return "其它";
        }
    }
}
