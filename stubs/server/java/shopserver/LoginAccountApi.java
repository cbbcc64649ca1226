/*
 * Shop server stand-in: sign-in and the account screens. Verification codes (the server makes one
 * when asked, writes it to its log as an SMS gateway would deliver it, and checks it when used),
 * phone-and-code login, third-party login with phone binding or registration, log out, profile
 * changes (nick, avatar, sex, birthday, area), phone verification, passwords, account cancellation,
 * feedback and the share page (the member's invitation link drawn as a QR picture with zxing).
 * Seed data: "areas" and "accountConfig" in seed.json.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Iterator;

import javax.imageio.ImageIO;

import static shopserver.ShopServer.str;

class LoginAccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The member's invitation link (register with the code), drawn on the share page's QR picture. */
    static final String INVITE_URL = "http://www.mall.example/invite.htm?invitationCode=";
    private static final int QR_SIZE = 300;

    static void register(ShopServer s) {
        // ---- 验证码 ----
        s.route("api/n/getMobileLoginCode", req -> sendCode(s, req));
        s.route("api/n/getRegistCode", req -> sendCode(s, req));

        // ---- 登录 ----
        s.route("api/n/mobileLogin", req -> {
            String mobile = phone(req);
            checkCode(s, mobile, str(req, "mobileValidateCode"));
            JsonObject member = s.find("members", "mobile", mobile);
            if (member == null) {
                throw new ShopServer.ApiError("1006", "该手机号未注册");
            }
            return login(s, member);
        });
        // 第三方登录：不带手机号时按第三方身份登录(无手机号的为游客，需绑定)；带手机号和验证码时绑定或注册
        s.route("api/n/thirdPartyLogin", req -> {
            String mobile = str(req, "mobile");
            JsonObject third = thirdMember(s, req);
            if (mobile.isEmpty()) {
                if (str(req, "thirdPartyId").isEmpty()) {
                    throw new ShopServer.ApiError("1003", "授权信息不完整");
                }
                return login(s, third != null ? third : newMember(s, req, "", "3"));
            }
            JsonObject visitor = third != null && str(third, "mobile").isEmpty() ? third : null;
            phone(req);
            checkCode(s, mobile, str(req, "mobileValidateCode"));
            JsonObject member = s.find("members", "mobile", mobile);
            if (member == null) {
                String invitationCode = str(req, "invitationCode");
                if (invitationCode.isEmpty() || s.find("members", "invitationCode", invitationCode) == null) {
                    throw new ShopServer.ApiError("1007", "邀请码不存在");
                }
                member = visitor != null ? visitor : newMember(s, req, mobile, "1");
                member.addProperty("mobile", mobile);
                member.addProperty("memberType", "1");
                member.addProperty("upInvitationCode", invitationCode);
            } else if (visitor != null && visitor != member) {
                s.table("members").remove(visitor);
            }
            if (third != null && third != member) {
                third.remove("thirdPartyId");
            }
            if (!str(req, "thirdPartyId").isEmpty()) {
                member.addProperty("thirdPartyId", str(req, "thirdPartyId"));
                member.addProperty("thirdPartyMark", str(req, "thirdPartyMark"));
                member.addProperty("unionid", str(req, "unionid"));
            }
            return login(s, member);
        });
        s.route("api/y/exitLogin", req -> {
            s.member(req);
            return "";
        });
        s.route("api/n/saveLandingPage", req -> {
            s.table("landingPages").add(req);
            return "";
        });

        // ---- 个人资料 ----
        s.route("api/y/updateNick", req -> {
            String nick = str(req, "nickName").trim();
            if (nick.isEmpty()) {
                throw new ShopServer.ApiError("1003", "昵称不能为空");
            }
            s.member(req).addProperty("nickName", nick);
            return "";
        });
        s.route("api/y/updateHeadImg", req -> {
            JsonObject member = s.member(req);
            if (str(req, "picData").isEmpty()) {
                throw new ShopServer.ApiError("1003", "图片损毁，请重新选择图片");
            }
            String url = s.baseUrl() + "pic/" + s.nextId() + "_" + new java.io.File(str(req, "fileName")).getName();
            member.addProperty("headImg", url);
            JsonObject stored = new JsonObject();
            stored.addProperty("url", url);
            stored.addProperty("picData", str(req, "picData"));
            s.table("pictures").add(stored);
            JsonObject pic = new JsonObject();
            pic.addProperty("pic", url);
            return pic;
        });
        s.route("api/y/updateSex", req -> {
            String sex = str(req, "sex");
            String sexType = "男".equals(sex) || "1".equals(sex) ? "1" : "女".equals(sex) || "2".equals(sex) ? "2" : "";
            if (sexType.isEmpty()) {
                throw new ShopServer.ApiError("1003", "性别不正确");
            }
            s.member(req).addProperty("sex", sexType);
            return "";
        });
        s.route("api/y/updateBirthday", req -> {
            String birthday = str(req, "birthday");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            try {
                format.parse(birthday);
            } catch (ParseException e) {
                throw new ShopServer.ApiError("1003", "生日格式不正确");
            }
            s.member(req).addProperty("birthday", birthday);
            return "";
        });
        s.route("api/n/getAreaByParentId", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("areas")) {
                if (str(e.getAsJsonObject(), "parentId").equals(str(req, "parentId"))) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("api/y/saveMemberAreaInfo", req -> {
            JsonObject member = s.member(req);
            JsonObject province = s.find("areas", "areaId", str(req, "province"));
            JsonObject city = s.find("areas", "areaId", str(req, "city"));
            if (province == null || city == null || !str(city, "parentId").equals(str(province, "areaId"))) {
                throw new ShopServer.ApiError("1003", "地区不正确");
            }
            member.addProperty("province", str(province, "areaId"));
            member.addProperty("city", str(city, "areaId"));
            member.addProperty("regArea", str(province, "areaName") + "  " + str(city, "areaName"));
            return "";
        });

        // ---- 账户安全 ----
        // 验证并绑定(更换)手机号
        s.route("api/y/getMemberRelation", req -> {
            JsonObject member = s.member(req);
            String mobile = phone(req);
            checkCode(s, mobile, str(req, "validateCode"));
            JsonObject out = new JsonObject();
            JsonObject owner = s.find("members", "mobile", mobile);
            if (owner != null && owner != member) {
                out.addProperty("success", "0");
                out.addProperty("msg", "该手机号已绑定其他账号");
                return out;
            }
            member.addProperty("mobile", mobile);
            out.addProperty("success", "1");
            out.addProperty("msg", "手机号验证成功");
            return out;
        });
        s.route("api/y/updatePassword", req -> {
            JsonObject member = s.member(req);
            member.addProperty("password", password(req));
            return "";
        });
        s.route("api/n/forgetPassword", req -> {
            String mobile = phone(req);
            String password = password(req);
            checkCode(s, mobile, str(req, "mobileValidateCode"));
            JsonObject member = s.find("members", "mobile", mobile);
            if (member == null) {
                throw new ShopServer.ApiError("1006", "该手机号未注册");
            }
            member.addProperty("password", password);
            return "";
        });
        // 注销账号：有未了事项的会员(cancelBlock)被拒绝，成功后会员被删除
        s.route("api/y/cancelMember", req -> {
            JsonObject member = s.member(req);
            if (str(req, "reason").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请选择注销原因");
            }
            if (!str(member, "cancelBlock").isEmpty()) {
                throw new ShopServer.ApiError("1009", str(member, "cancelBlock"));
            }
            s.table("members").remove(member);
            JsonObject record = new JsonObject();
            record.addProperty("memberId", str(member, "memberId"));
            record.addProperty("reason", str(req, "reason"));
            record.addProperty("message", str(req, "message"));
            s.table("cancelledMembers").add(record);
            return str(s.db.getAsJsonObject("accountConfig"), "cancelSuccessMsg");
        });

        // ---- 意见反馈、分享 ----
        s.route("api/y/addMemberFeedback", req -> {
            JsonObject member = s.member(req);
            if (str(req, "content").trim().isEmpty()) {
                throw new ShopServer.ApiError("1003", "请输入问题描述");
            }
            String contactPhone = str(req, "contactPhone");
            if (!contactPhone.isEmpty() && !ShopServer.isPhone(contactPhone)) {
                throw new ShopServer.ApiError("1003", "手机号格式不正确");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.nextId());
            feedback.addProperty("memberId", str(member, "memberId"));
            for (String key : new String[]{"type", "content", "version", "pics", "contactPhone"}) {
                feedback.addProperty(key, str(req, key));
            }
            s.table("feedbacks").add(feedback);
            return "";
        });
        s.route("api/y/getShareInfo", req -> {
            JsonObject member = s.member(req);
            String url = s.baseUrl() + "pic/qr_" + str(member, "invitationCode") + ".png";
            if (s.find("pictures", "url", url) == null) {   // 邀请链接画成二维码，和其他图片一样在 pic/ 下给出
                JsonObject pic = new JsonObject();
                pic.addProperty("url", url);
                pic.addProperty("picData", qrPng(INVITE_URL + str(member, "invitationCode")));
                s.table("pictures").add(pic);
            }
            JsonObject out = new JsonObject();
            out.addProperty("qrPicUrl", url);
            return out;
        });
    }

    private static Object sendCode(ShopServer s, JsonObject req) throws ShopServer.ApiError {
        String mobile = phone(req);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = s.find("smsCodes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            s.table("smsCodes").add(row);
        }
        row.addProperty("code", code);
        System.out.println("[sms] " + mobile + " 验证码 " + code);
        return "";
    }

    /** A code is good once: the one last sent to this phone. */
    private static void checkCode(ShopServer s, String mobile, String code) throws ShopServer.ApiError {
        if (code.isEmpty()) {
            throw new ShopServer.ApiError("1005", "请输入验证码");
        }
        JsonObject row = s.find("smsCodes", "mobile", mobile);
        if (row == null || !str(row, "code").equals(code)) {
            throw new ShopServer.ApiError("1005", "验证码错误");
        }
        s.table("smsCodes").remove(row);
    }

    private static String phone(JsonObject req) throws ShopServer.ApiError {
        String mobile = str(req, "mobile");
        if (!ShopServer.isPhone(mobile)) {
            throw new ShopServer.ApiError("1003", "手机号格式不正确");
        }
        return mobile;
    }

    private static String password(JsonObject req) throws ShopServer.ApiError {
        String password = str(req, "password");
        if (password.length() < 6) {
            throw new ShopServer.ApiError("1003", "密码不能少于6位");
        }
        return password;
    }

    /** The member signed in before with this third-party identity, or null. */
    private static JsonObject thirdMember(ShopServer s, JsonObject req) {
        String id = str(req, "thirdPartyId");
        if (id.isEmpty()) {
            return null;
        }
        for (Iterator<JsonElement> it = s.table("members").iterator(); it.hasNext(); ) {
            JsonObject m = it.next().getAsJsonObject();
            if (id.equals(str(m, "thirdPartyId")) && str(req, "thirdPartyMark").equals(str(m, "thirdPartyMark"))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject newMember(ShopServer s, JsonObject req, String mobile, String type) {
        JsonObject m = new JsonObject();
        String id = s.nextId();
        m.addProperty("memberId", id);
        m.addProperty("mobile", mobile);
        m.addProperty("password", "");
        String nick = str(req, "nick");
        m.addProperty("nickName", nick.isEmpty() ? "用户" + id : nick);
        m.addProperty("invitationCode", "EOB" + id);
        m.addProperty("sex", "1".equals(str(req, "sexType")) || "2".equals(str(req, "sexType")) ? str(req, "sexType") : "");
        m.addProperty("headImg", str(req, "pic"));
        m.addProperty("memberType", type);
        m.addProperty("thirdPartyId", str(req, "thirdPartyId"));
        m.addProperty("thirdPartyMark", str(req, "thirdPartyMark"));
        m.addProperty("unionid", str(req, "unionid"));
        s.table("members").add(m);
        return m;
    }

    /** The text as a QR code (zxing), a base64 PNG. */
    static String qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            BufferedImage image = new BufferedImage(QR_SIZE, QR_SIZE, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < QR_SIZE; x++) {
                for (int y = 0; y < QR_SIZE; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject login(ShopServer s, JsonObject member) {
        JsonObject login = new JsonObject();
        String mobile = str(member, "mobile");
        login.addProperty("memberId", str(member, "memberId"));
        login.addProperty("type", str(member, "memberType"));
        login.addProperty("mobile", mobile);
        login.addProperty("isBingMobile", mobile.isEmpty() ? "0" : "1");
        login.addProperty("mustBeBoundMobile", mobile.isEmpty() ? str(s.db.getAsJsonObject("accountConfig"), "mustBeBoundMobile") : "0");
        login.addProperty("token", java.util.UUID.randomUUID().toString());
        return login;
    }
}
