/*
 * Callback for choosing a share target, with one method per target. wechatShare takes the full
 * mini-program data. The four-string methods take title, description, link and image, in that
 * order. ebuyDynamic gets a type along with both dynamic responses. saveLocalShare takes no
 * content at all.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.dorrora.eob.network.models.responses.GetMemberDynamicItemResponse;

/**
 * 分享平台的选择回调
 */
public interface SharePlatformListener {
    /** 微信小程序分享 */
    void wechatShare(String url, String userName, String path, String title, String description,
                     String imageUrl, int miniprogramType, String extra);

    /** 保存本地图片分享 */
    void saveLocalShare();

    void ebuyDynamic(int type, GetMchtShopDynamicListItemResponse shopDynamic, GetMemberDynamicItemResponse memberDynamic);

    void qqShare(String title, String description, String url, String imageUrl);

    void wechatFriendShare(String title, String description, String url, String imageUrl);

    void weiboShare(String title, String description, String url, String imageUrl);
}
