/*
 * Bottom list dialog offering six share targets and a cancel row. setParam stores the share
 * content in fields. Each target's click reads those fields only when tapped, so setParam just has
 * to run before the user taps. initShareVisiable hides or shows the targets by position.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.interfaces.SharePlatformListener;

/**
 * 分享平台选择：微信(小程序)、朋友圈、QQ、微博、保存图片、E购动态，由 initShareVisiable 决定显示哪些
 */
public class SharePlatformDialog extends BottomListDialog {

    /**
     * Holds the rows in the same order as the initShareVisiable arguments; index 0 is the first
     * row added.
     */
    private final TextView[] platforms = new TextView[6];
    private String desc;
    private String title;
    private String url;
    private String img;
    private String originalId;
    private String wxPath;
    private int xcxShareType;
    private String extra;

    public SharePlatformDialog(Context context, SharePlatformListener listener) {
        super(context, "分享到");
        // The lambdas read the fields at click time, not at construction, so later setParam calls
        // take effect.
        platforms[0] = addRow("微信", v -> listener.wechatShare(url, originalId, wxPath, title, desc, img, xcxShareType, extra));
        platforms[1] = addRow("朋友圈", v -> listener.wechatFriendShare(title, desc, url, img));
        platforms[2] = addRow("QQ", v -> listener.qqShare(title, desc, url, img));
        platforms[3] = addRow("微博", v -> listener.weiboShare(title, desc, url, img));
        platforms[4] = addRow("保存图片", v -> listener.saveLocalShare());
        platforms[5] = addRow("E购动态", v -> listener.ebuyDynamic(0, null, null));
        // The cancel row is not in platforms, so it stays visible whatever initShareVisiable
        // receives.
        addRow("取消", v -> dismiss());
    }

    public void initShareVisiable(boolean wechat, boolean wechatFriend, boolean qq, boolean weibo, boolean saveLocal, boolean dynamic) {
        // Example: (true, false, true, false, false, false) leaves only the first and third
        // targets visible; hidden rows use GONE, so they take no space.
        boolean[] shown = {wechat, wechatFriend, qq, weibo, saveLocal, dynamic};
        for (int i = 0; i < platforms.length; i++) {
            platforms[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
        }
    }

    public void setShareTitle(String shareTitle) {
        setHead(shareTitle);
    }

    public void setShareSubTitle(String html) {
        // The subheading is parsed as HTML, so tags in it become styled text.
        setSubHead(Html.fromHtml(html));
    }

    /** 分享内容：originalId、wxPath 为小程序的原始id与页面路径 */
    public void setParam(String desc, String title, String url, String img, String originalId, String wxPath, int xcxShareType, String extra) {
        this.desc = desc;
        this.title = title;
        this.url = url;
        this.img = img;
        this.originalId = originalId;
        this.wxPath = wxPath;
        this.xcxShareType = xcxShareType;
        this.extra = extra;
    }
}
