/*
 * Static helpers grouped by purpose: price and date formatting, device and app details, screen
 * sizes, the soft keyboard, the dialer, the clipboard, saving images, JSON through the shared Gson
 * instance, and sharing through the system chooser or a WeChat mini program. The methods share no
 * state other than the SIMPLE_DATE pattern. Most of them catch their expected failures and return
 * an empty string, 0 or null instead of throwing. getDeviceID falls back on the code that
 * SecurePreferences generates and keeps.
 */
package com.dorrora.eob.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.views.widget.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class Tool {

    private static final String SIMPLE_DATE = "yyyy-MM-dd";

    /*价格*/

    /** 保留scale位小数(四舍五入)，无法解析时按0处理 */
    public static String formatPrice(String price, int scale) {
        BigDecimal value;
        try {
            // Null or empty text becomes zero and the rest is trimmed before parsing, e.g. "
            // 12.345" with scale 2 rounds half-up to "12.35", and "abc" gives "0.00".
            value = TextUtils.isEmpty(price) ? BigDecimal.ZERO : new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // toPlainString avoids exponent notation, so a value such as 1E+3 prints as "1000"
        // followed by the requested decimals.
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatPrice(double price, int scale) {
        // String.valueOf gives the shortest decimal text of the double (0.1 becomes "0.1"), so the
        // rounding works on that text and not on the binary expansion.
        return formatPrice(String.valueOf(price), scale);
    }

    /** 11位手机号 */
    public static boolean checkPhoneNum(String phone) {
        // Matches the whole string: a 1, then a digit from 3 to 9, then nine more digits, 11 in
        // all; text beginning "12" fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /*设备与应用信息*/

    /** true：版本名(versionName)；false：版本号(versionCode) */
    public static String getAppVersion(Context context, boolean versionName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (versionName) {
                return info.versionName == null ? "" : info.versionName;
            }
            // versionCode is an int and is returned as its decimal text.
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the result is "" for a name or "0" for a code.
            return versionName ? "" : "0";
        }
    }

    /** 设备标识：ANDROID_ID，取不到时用本机生成的设备串码 */
    public static String getDeviceID(Context context) {
        // ANDROID_ID can come back empty, and in that case the stored device code is used.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SecurePreferences.getInstance().getString(Constant.LOGIN_DEVICEID, "");
        }
        return id;
    }

    public static String getMODEL() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 渠道名：application 的 meta-data "CHANNEL" */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares none. A numeric manifest value
            // arrives as a number, so String.valueOf is used instead of a cast.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Tool", "getChannelName " + e.getMessage());
        }
        return "";
    }

    /** 本机IPv4地址 */
    public static String getIP(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces are
            // enumerated; any exception during the walk ends in the catch, which gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("Tool", "getIP " + e.getMessage());
        }
        return "";
    }

    /*屏幕*/

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** 屏幕高度(不含虚拟按键) */
    public static int getScreenHeightWithoutVirtualkeyboard(Activity activity) {
        Point point = new Point();
        // getSize reports the area available to the app, which leaves out an on-screen navigation
        // bar.
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }

    /*输入法*/

    public static void hideInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Flag 0 hides the keyboard however it was shown; nothing happens if the manager or
            // the field is null.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showInputSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the activity; with none focused, no keyboard is requested.
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 打开拨号界面 */
    public static void intentPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, and places no call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*时间*/

    /** 秒时间戳(商品活动时间)转日期文字，空或无法解析时返回"" */
    public static String timeStamp2Date(String seconds, String format) {
        // The literal text "null" is treated like an empty value.
        if (TextUtils.isEmpty(seconds) || "null".equals(seconds)) {
            return "";
        }
        try {
            // Seconds are multiplied by 1000 to get milliseconds and shown in the device's time
            // zone; text that is not a whole number gives "".
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** yyyy-MM-dd */
    public static String formatSimpleDate(Date date) {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(SIMPLE_DATE, Locale.getDefault()).format(date);
    }

    /** yyyy-MM-dd 转毫秒，无法解析时返回0 */
    public static long getTime(String date) {
        try {
            return new SimpleDateFormat(SIMPLE_DATE, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // 0 stands for the epoch, so callers cannot tell a failed parse from that instant.
            return 0;
        }
    }

    /** 两个毫秒时间戳相差的整天数 */
    public static long getDistanceDay(long time1, long time2) {
        // The order of the arguments does not matter, and whole days are counted with the
        // remainder dropped, e.g. 36 hours gives 1.
        return Math.abs(time1 - time2) / (24L * 60 * 60 * 1000);
    }

    /** 两个毫秒时间戳是否同一天 */
    public static boolean isSameData(String millis1, String millis2) {
        Calendar c1 = toCalendar(millis1);
        Calendar c2 = toCalendar(millis2);
        // Compares year and day of year in the default time zone; if either value does not parse,
        // the result is false.
        return c1 != null && c2 != null && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** 两个秒时间戳是否同一年 */
    public static boolean getIsTheSameYear(String seconds1, String seconds2) {
        // Appending "000" turns seconds text into milliseconds text, e.g. "12" becomes "12000"; a
        // null argument becomes "null000", which fails to parse and gives false.
        Calendar c1 = toCalendar(seconds1 + "000");
        Calendar c2 = toCalendar(seconds2 + "000");
        return c1 != null && c2 != null && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    private static Calendar toCalendar(String millis) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Any failure, including null or non-numeric text, gives null.
            calendar.setTimeInMillis(Long.parseLong(millis.trim()));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /** 毫秒转 mm:ss */
    public static String timeParse(long millis) {
        // Minutes are not wrapped at the hour: 3,725,000 ms is 3725 s, which prints "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /*JSON*/

    public static String getGson(Object object) {
        return GsonInstance.getInstance().toJson(object);
    }

    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        return GsonInstance.getInstance().fromJson(json, clazz);
    }

    /*图片、剪贴板、分享*/

    /** 保存图片到 Constant.SDCARD_PICTURE，返回文件路径(失败返回"") */
    public static String saveImageToGallery(Bitmap bitmap) {
        File dir = new File(Constant.SDCARD_PICTURE);
        // A directory that already exists, or one that is created now, lets the save go ahead;
        // otherwise "" is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // The file name is the current time in milliseconds with a .jpg extension.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Full JPEG quality; try-with-resources closes the stream on both success and failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("Tool", "saveImageToGallery " + e.getMessage());
            return "";
        }
    }

    /** 复制到剪贴板，showToast为true时提示 */
    public static void toCopy(Context context, String text, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // Puts the text on the clipboard as plain text with the label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (showToast) {
            ToastUtil.showToast(context, "复制成功");
        }
    }

    /** 系统分享：标题、说明与链接 */
    public static void showShare(Context context, String title, String url, String mainTitle, String imagePath, String picUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is mainTitle, a newline, then url, or url alone when mainTitle is empty.
        intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(mainTitle) ? "" : mainTitle + "\n") + url);
        Intent chooser = Intent.createChooser(intent, title);
        // NEW_TASK allows the chooser to start from a non-Activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** 分享微信小程序 */
    public static void shareWechatMiniprogram(String url, String userName, String path, String title, String description,
                                              String imageUrl, int miniprogramType, String extra) {
        // A new API object is made on each call from the application context and
        // Constant.APP_ID_WECHAT.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), Constant.APP_ID_WECHAT);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.userName = userName;
        miniProgram.path = path;
        miniProgram.miniprogramType = miniprogramType;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.messageExt = extra;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction id distinct from one call to the next.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the card to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
