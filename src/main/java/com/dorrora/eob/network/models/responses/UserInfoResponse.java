/*
 * Holds the user's profile: avatar, nickname, phone, invitation code, points, balance, level, SVIP
 * flag, sex, birthday, region, and several contact numbers. Every field is a read-only string, and
 * getSex turns a sex code into its display text.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 用户信息
 */
public class UserInfoResponse {
    private String pic;                         //头像
    private String nick;
    private String mobile;
    private String invitationCode;              //邀请码
    /**
     * Points and balance are strings, so they must be parsed before any arithmetic.
     */
    private String integralBalance;             //积分
    private String couponBalance;               //账户余额
    private String agentLevel;                  //1黄金 2铂金 3钻石
    private String isSvip;                      //1是SVIP
    private String sexType;                     //0未知 1男 2女
    private String birthday;
    private String regArea;
    /**
     * Province and city hold ids, not names, so showing them needs a lookup elsewhere.
     */
    private String province;                    //省id
    private String city;                        //市id
    private String brandSettledMobile;          //品牌入驻电话
    private String jmMobile;                    //加盟电话
    private String customerServiceMobile;       //平台客服电话
    private String customerServiceWorkTime;

    public String getPic() {
        return pic;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public String getCouponBalance() {
        return couponBalance;
    }

    public String getAgentLevel() {
        return agentLevel;
    }

    public String getIsSvip() {
        return isSvip;
    }

    public String getSexType() {
        return sexType;
    }

    /** 性别显示文字：1男 2女，其余为空 */
    public String getSex(String sexType) {
        // This reads its argument, not the sexType field, so pass getSexType() to show this user's
        // sex. Putting the constant first in equals lets a null argument fall through safely.
        if ("1".equals(sexType)) {
            return "男";
        } else if ("2".equals(sexType)) {
            return "女";
        }
        // This covers "0", null, and any other code.
        return "";
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRegArea() {
        return regArea;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBrandSettledMobile() {
        return brandSettledMobile;
    }

    public String getJmMobile() {
        return jmMobile;
    }

    public String getCustomerServiceMobile() {
        return customerServiceMobile;
    }

    public String getCustomerServiceWorkTime() {
        return customerServiceWorkTime;
    }
}
