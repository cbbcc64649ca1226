/*
 * Drives the account screens through Robolectric, typing and clicking on real activity instances
 * and checking both what the screens show and the records kept by the in-process shop server. The
 * screens covered are sign-in, registration, third-party binding, profile, security, passwords,
 * cancellation, sharing, feedback and log-out. TestShop.server() gives one server shared by every
 * test. setUp empties its SMS code table, and the @After hook waits for requests still in flight.
 * Helpers read verification codes from that table and add members straight into the "members"
 * table together with a cached login. Screens started for a result are checked by request code,
 * and their results are handed back to the caller with receiveResult.
 */
package com.dorrora.eob.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.bdopen.BdEntryActivity;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.views.widget.ItemIconTextIcon;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in and account screens, each started as a user starts it, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest {

    /**
     * The counter is static and newPhone is synchronized, so every number handed out in one JVM is
     * distinct and never collides with an earlier test's member.
     */
    private static int nextPhone = 0;

    @org.junit.After
    public void settle() {
        // Waits until the server reports no active requests for several polls in a row, so a late
        // reply cannot reach the next test's screens.
        TestShop.settle();
    }

    @Before
    public void setUp() {
        // With the old codes gone, smsCode can only find a code sent during the current test.
        TestShop.server().db.remove("smsCodes");
    }

    // ---- helpers: what a user does ----

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs the work those steps posted, such as the first network callbacks.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent(Class<?> cls) {
        // Uses the application context, as screens launched from outside an activity would
        // receive.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * setText fires the field's TextWatchers, which is how typePhone triggers the screen's phone
     * lookup.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The click handlers may post work, so the looper is idled before the caller inspects the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        // Polls until a toast with exactly this text has been shown, running the main looper
        // between checks.
        TestShop.await(() -> ShadowToast.showedToast(text));
    }

    private static ShopServer server() {
        return TestShop.server();
    }

    /** The code the stand-in last sent to this phone (its SMS log). */
    private static String smsCode(String phone) {
        // Waits for the server to log a send to this number, since the request goes out
        // asynchronously after the click.
        TestShop.await(() -> server().find("smsCodes", "mobile", phone) != null);
        return server().find("smsCodes", "mobile", phone).get("code").getAsString();
    }

    private static synchronized String newPhone() {
        // Pads the counter to 8 digits after 139: the first call gives 13900077000, the next
        // 13900077001.
        return String.format("139%08d", 77000 + (nextPhone++));
    }

    /** A member that exists on the stand-in before the test, signed in on this phone. */
    private static JsonObject signedInMember() {
        // Skips the registration screens by writing the member row directly and then caching a
        // LoginResponse with the same memberId. Screens then treat the member as signed in, and
        // the fixed password abc12345 can be used for password login.
        JsonObject m = new JsonObject();
        String id = server().nextId();
        m.addProperty("memberId", id);
        m.addProperty("mobile", newPhone());
        m.addProperty("password", "abc12345");
        m.addProperty("nickName", "会员" + id);
        m.addProperty("invitationCode", "T" + id);
        m.addProperty("sex", "1");
        m.addProperty("birthday", "1990-01-01");
        m.addProperty("memberType", "1");
        server().table("members").add(m);
        LoginResponse login = new LoginResponse();
        login.setMemberId(id);
        login.setType("1");
        login.setMobile(m.get("mobile").getAsString());
        UserSpreManager.getInstance().setLoginResponseCache(login);
        return m;
    }

    private static String field(JsonObject member, String key) {
        // Returns "" for an absent key, so equals and endsWith checks on a missing field fail as
        // assertions instead of throwing on null.
        return member.has(key) ? member.get(key).getAsString() : "";
    }

    private static FastAndPwdLoginActivity_ loginScreen() {
        Intent intent = intent(FastAndPwdLoginActivity_.class);
        // The tests that open the screen this way expect it to finish with result code 1002 once
        // login succeeds.
        intent.putExtra("resultLogin", true);
        return start(FastAndPwdLoginActivity_.class, intent);
    }

    /** Types a phone and waits for the screen's registration lookup (its progress dialog) to answer. */
    private static void typePhone(Activity a, String phone, String buttonText) {
        type(a, R.id.edtPhone, phone);
        // Typing starts a registration lookup behind a progress dialog, so this waits for that
        // dialog to close. A dialog must have been shown already, since getLatestDialog is read
        // without a null check. The button then reads 登录 for a known number and 注册 for a new one.
        TestShop.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(buttonText, text(a, R.id.tvLoigin));
    }

    private static View findText(View root, String text) {
        // Depth-first search in child order that returns the first TextView whose whole text
        // equals the given string.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The next screen the activity starts, once the main looper and the network have run. */
    private static Intent nextStarted(Activity a) {
        // peek only looks, so the await can poll; get then takes the intent off the queue.
        TestShop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A row of the showing list dialog, laid out as the screen would draw it. */
    private static View dialogRow(String text) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's list rows only exist once the window is measured and laid out. A width of
        // exactly 1000 and a height of at most 2000 give the rows real bounds before one is
        // clicked.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1000, decor.getMeasuredHeight());
        return findText(decor, text);
    }

    private static <V extends View> V findType(View root, Class<V> cls) {
        // Depth-first search in child order for the first view of the given class, used to reach
        // the DatePicker inside an AlertDialog.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = findType(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    // ---- 1. phone and code ----

    @Test
    public void registeredPhoneLogsInWithTheCodeTheServerSent() {
        LoginNewActivity_ login = start(LoginNewActivity_.class, intent(LoginNewActivity_.class));
        // The phone option starts the code-login screen for a result, so that screen is built from
        // the captured intent instead of being started directly.
        click(login, R.id.rl_phone);
        org.robolectric.shadows.ShadowActivity.IntentForResult phoneLogin = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(20171, phoneLogin.requestCode);
        FastAndPwdLoginActivity_ a = start(FastAndPwdLoginActivity_.class, phoneLogin.intent);
        typePhone(a, "13800000001", "登录");
        // A registered number needs no invitation code, so the invitation row stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rl_auth).getVisibility());
        click(a, R.id.txtGetcode);
        String code = smsCode("13800000001");
        // Ticks the agreement box, without which login is refused with the agreement warning.
        click(a, R.id.imgSelt);
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(a, R.id.edtVerification, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tvLoigin);
        awaitToast("验证码错误");
        type(a, R.id.edtVerification, code);
        click(a, R.id.tvLoigin);
        TestShop.await(a::isFinishing);
        assertEquals(1002, shadowOf(a).getResultCode());
        // The server's existing record for 13800000001 carries memberId 1, and the login cache now
        // holds that member.
        assertEquals("1", UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }

    // ---- 2. phone and password ----

    @Test
    public void passwordLoginAndWrongPassword() {
        JsonObject member = signedInMember();
        // Replacing the cache with an empty LoginResponse leaves the member on the server while
        // the app starts out signed out.
        UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
        String phone = field(member, "mobile");
        FastAndPwdLoginActivity_ a = loginScreen();
        // Switches to the password tab, which shows the password field instead of the code field.
        click(a, R.id.trPwdLogin);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rvPassword).getVisibility());
        typePhone(a, phone, "登录");
        // the agreement row's links are hidden on this tab, but its tick box still shows
        assertEquals(View.GONE, a.findViewById(R.id.rvPlatXieyi).getVisibility());
        assertTrue(a.findViewById(R.id.imgSelt).isShown());
        click(a, R.id.imgSelt);
        type(a, R.id.edtPassword, "wrong-pass");
        click(a, R.id.tvLoigin);
        awaitToast("账号或密码错误");
        type(a, R.id.edtPassword, "abc12345");
        click(a, R.id.tvLoigin);
        TestShop.await(a::isFinishing);
        assertEquals(1002, shadowOf(a).getResultCode());
        assertEquals(field(member, "memberId"), UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // A successful password login also stores the password that was typed.
        assertEquals("abc12345", UserSpreManager.getInstance().getUserPasswd());
    }

    // ---- 3. register ----

    @Test
    public void unregisteredPhoneRegistersWithInvitationCode() {
        String phone = newPhone();
        FastAndPwdLoginActivity_ a = loginScreen();
        // A new number turns the button into 注册 and shows the invitation-code row.
        typePhone(a, phone, "注册");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_auth).getVisibility());
        click(a, R.id.txtGetcode);
        type(a, R.id.edtVerification, smsCode(phone));
        click(a, R.id.imgSelt);
        click(a, R.id.tvLoigin);
        // The code is correct but the invitation field is empty, so the screen asks for it before
        // sending anything.
        awaitToast("请输入邀请码");
        type(a, R.id.et_authcode, "EOB001");
        click(a, R.id.tvLoigin);
        TestShop.await(a::isFinishing);
        assertEquals(1002, shadowOf(a).getResultCode());
        JsonObject member = server().find("members", "mobile", phone);
        assertNotNull(member);
        // The new server record keeps the typed invitation code as upInvitationCode.
        assertEquals("EOB001", field(member, "upInvitationCode"));
        assertEquals(field(member, "memberId"), UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }

    @Test
    public void loginChecksPhoneFormatAndAgreement() {
        FastAndPwdLoginActivity_ a = loginScreen();
        // 12345 fails the format check, so no lookup dialog is awaited here.
        type(a, R.id.edtPhone, "12345");
        click(a, R.id.tvLoigin);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        typePhone(a, "13800000001", "登录");
        // The number is valid but the agreement box is not ticked, so the agreement warning is
        // shown.
        click(a, R.id.tvLoigin);
        assertEquals(a.getString(R.string.agreement_wain_info), ShadowToast.getTextOfLatestToast());
    }

    // ---- 4. third party, bind phone, must-bind log out ----

    @Test
    public void qqLoginWithoutPhoneGoesToBindingWhichBindsAPhone() {
        LoginNewActivity_ a = start(LoginNewActivity_.class, intent(LoginNewActivity_.class));
        // The agreement must be ticked before the third-party options open.
        click(a, R.id.imgSelt);
        click(a, R.id.textView221);
        // The QQ row sits in a list dialog and only exists after dialogRow has laid that dialog
        // out.
        dialogRow("QQ登录").performClick();
        Intent bind = nextStarted(a);
        assertNotNull(bind);
        assertEquals(BindPhoneActivity_.class.getName(), bind.getComponent().getClassName());
        // The QQ account carries no phone, so the app caches a type 3 login and opens the bind
        // screen instead of finishing.
        assertEquals("3", UserSpreManager.getInstance().getLoginResponseCache().getType());

        BindPhoneActivity_ b = start(BindPhoneActivity_.class, bind);
        // Because binding is required, the bind screen's bar offers 退出登录 as a way out.
        assertNotNull(findText(b.findViewById(R.id.loginBar), "退出登录"));
        String phone = newPhone();
        type(b, R.id.edtPhone, phone);
        // The invitation row appears only after the phone lookup answers, so this waits for it
        // before requesting a code.
        TestShop.await(() -> b.findViewById(R.id.rl_auth).getVisibility() == View.VISIBLE);
        click(b, R.id.txtGetcode);
        type(b, R.id.edtCode, smsCode(phone));
        click(b, R.id.btnRegist);
        awaitToast("请输入邀请码（必填）");
        // On this screen the invitation code is typed into the edtPassword field.
        type(b, R.id.edtPassword, "EOB001");
        click(b, R.id.btnRegist);
        TestShop.await(b::isFinishing);
        JsonObject member = server().find("members", "mobile", phone);
        // The bound member keeps the third-party id that the server gave the QQ account.
        assertEquals("local-qq-user", field(member, "thirdPartyId"));
        assertEquals(field(member, "memberId"), UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }

    @Test
    public void mustBindRightMenuLogsOut() {
        LoginNewActivity_ a = start(LoginNewActivity_.class, intent(LoginNewActivity_.class));
        click(a, R.id.imgSelt);
        click(a, R.id.textView221);
        // Weibo takes the same path to the bind screen as QQ.
        dialogRow("微博登录").performClick();
        Intent bind = nextStarted(a);
        BindPhoneActivity_ b = start(BindPhoneActivity_.class, bind);
        findText(b.findViewById(R.id.loginBar), "退出登录").performClick();
        TestShop.await(b::isFinishing);
        assertTrue(android.text.TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()));
        // Leaving the required binding clears the cached member and sends the user back to the
        // third-party login screen.
        assertEquals(LoginNewActivity_.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 5. profile ----

    @Test
    public void profileChangesNickSexBirthdayAndArea() {
        JsonObject member = signedInMember();
        PersonalSettingActivity_ a = start(PersonalSettingActivity_.class, intent(PersonalSettingActivity_.class));
        ItemIconTextIcon nick = a.findViewById(R.id.itemIconTextIcon5);
        // The row starts empty and is filled when the profile request answers, so this waits for
        // the server's nickname.
        TestShop.await(() -> field(member, "nickName").equals(nick.getRightText()));

        nick.performClick();
        // The nickname row opens UpdatePageActivity_ with the current nickname passed as content.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(field(member, "nickName"), edit.getStringExtra("content"));
        UpdatePageActivity_ u = start(UpdatePageActivity_.class, edit);
        assertEquals(field(member, "nickName"), text(u, R.id.edtoldPwd));
        type(u, R.id.edtoldPwd, "新昵称");
        click(u, R.id.textView3);
        // Saving sets result code 10100 right away, and the assertion needs no wait.
        assertEquals(10100, shadowOf(u).getResultCode());
        // The two activities were built separately, so the edit result is handed back by hand, as
        // the system would deliver it.
        shadowOf(a).receiveResult(edit, 10100, shadowOf(u).getResultIntent());
        TestShop.await(() -> "新昵称".equals(field(member, "nickName")));
        TestShop.await(() -> "新昵称".equals(nick.getRightText()));

        ItemIconTextIcon sex = a.findViewById(R.id.itemIconTextIcon2);
        sex.performClick();
        // The sex picker is a dialog, and choosing women makes the server store 2 and the row show
        // 女.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_women).performClick();
        TestShop.await(() -> "女".equals(sex.getRightText()));
        assertEquals("2", field(member, "sex"));

        ItemIconTextIcon birthday = a.findViewById(R.id.itemIconTextIcon3);
        birthday.performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so 2000, 1, 3 is 3 February 2000, which the row shows as
        // 2000-02-03.
        findType(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2000, 1, 3);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> birthday.getRightText().startsWith("2000-02-03"));
        assertEquals(birthday.getRightText(), field(member, "birthday"));

        ItemIconTextIcon area = a.findViewById(R.id.itemIconTextIcon4);
        area.performClick();
        // The birthday AlertDialog also has a 确定 button, so this waits for a different, newer
        // dialog before looking for the area picker's 确定.
        TestShop.await(() -> ShadowDialog.getLatestDialog() != picker
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming the default selection gives province and city joined by two spaces, both on
        // the row and in the server's regArea.
        TestShop.await(() -> "福建省  厦门市".equals(area.getRightText()));
        TestShop.await(() -> "福建省  厦门市".equals(field(member, "regArea")));

        // A fresh screen reads the profile from the server again, which shows the changes were
        // saved there and not only on the first screen.
        PersonalSettingActivity_ again = start(PersonalSettingActivity_.class, intent(PersonalSettingActivity_.class));
        ItemIconTextIcon nick2 = again.findViewById(R.id.itemIconTextIcon5);
        TestShop.await(() -> "新昵称".equals(nick2.getRightText()));
        assertEquals("女", ((ItemIconTextIcon) again.findViewById(R.id.itemIconTextIcon2)).getRightText());
    }

    @Test
    public void avatarIsScaledAndUploaded() throws Exception {
        JsonObject member = signedInMember();
        // Granting camera and storage access lets the avatar click go straight to the picker
        // without a permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalSettingActivity_ a = start(PersonalSettingActivity_.class, intent(PersonalSettingActivity_.class));
        click(a, R.id.imgChange);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is started for a result with request code 233, and a file Uri is then handed
        // back as its result.
        assertEquals(233, pick.requestCode);
        java.io.File photo = photo("avatar.jpg");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The server stores the uploaded image under a name ending in _avatar.jpg, and headImg
        // points to that name.
        TestShop.await(() -> field(member, "headImg").endsWith("_avatar.jpg"));
    }

    private static java.io.File photo(String name) throws java.io.IOException {
        // The file is written under the app's cache directory, in a path shaped like a camera
        // folder; mkdirs makes the missing folders.
        java.io.File dir = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, name);
        // A 400x400 solid blue bitmap, saved as JPEG at quality 90, gives a real image file to
        // upload.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ---- 6 and 7. account security, change the phone on the verify screen ----

    @Test
    public void accountSecurityChangesThePhoneWithAVerifiedCode() {
        JsonObject member = signedInMember();
        UserSafeActivity_ a = start(UserSafeActivity_.class, intent(UserSafeActivity_.class));
        ItemIconTextIcon row = a.findViewById(R.id.item_phone);
        // Waits until the security screen has loaded the member's phone onto the row.
        TestShop.await(() -> field(member, "mobile").equals(row.getRightText()));
        click(a, R.id.item_phone);
        org.robolectric.shadows.ShadowActivity.IntentForResult change = shadowOf(a).getNextStartedActivityForResult();
        // The phone row starts the change screen for a result with request code 10013.
        assertEquals(10013, change.requestCode);

        ChangePhoneActivity_ c = start(ChangePhoneActivity_.class, change.intent);
        String phone = newPhone();
        type(c, R.id.edtPhone, phone);
        click(c, R.id.btnCommit);
        // A new number without a code is rejected before any request is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // textView4 requests the verification code for the typed number.
        click(c, R.id.textView4);
        type(c, R.id.edtCode, smsCode(phone));
        click(c, R.id.btnCommit);
        TestShop.await(c::isFinishing);
        assertEquals(10101, shadowOf(c).getResultCode());
        shadowOf(a).receiveResult(change.intent, 10101, shadowOf(c).getResultIntent());
        // After the result intent is delivered, the row shows the new number at once, and the
        // server already holds it.
        assertEquals(phone, row.getRightText());
        assertEquals(phone, field(member, "mobile"));
    }

    // ---- 8. passwords ----

    @Test
    public void settingPasswordNeedsEqualFields() {
        JsonObject member = signedInMember();
        SettingPasswordActivity_ a = start(SettingPasswordActivity_.class, intent(SettingPasswordActivity_.class));
        type(a, R.id.edtnewPwd, "newpass1");
        // Two different entries are rejected locally, with the mismatch toast.
        type(a, R.id.edtsurePwd, "newpass2");
        click(a, R.id.textView3);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edtsurePwd, "newpass1");
        click(a, R.id.textView3);
        TestShop.await(a::isFinishing);
        // Matching entries reach the server and replace the member's password.
        assertEquals("newpass1", field(member, "password"));
    }

    @Test
    public void forgottenPasswordIsResetThenUsedToLogIn() {
        JsonObject member = signedInMember();
        // Signed out, as a user who has forgotten their password would be.
        UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
        String phone = field(member, "mobile");
        ForgetPasswordActivity_ f = start(ForgetPasswordActivity_.class, intent(ForgetPasswordActivity_.class));
        type(f, R.id.edtPhone, phone);
        click(f, R.id.txtGetcode);
        type(f, R.id.edtCode, smsCode(phone));
        type(f, R.id.edtnewPwd, "reset888");
        type(f, R.id.edtsurePwd, "reset888");
        click(f, R.id.textView3);
        TestShop.await(f::isFinishing);

        // Logging in with the new password proves the reset reached the server.
        FastAndPwdLoginActivity_ a = loginScreen();
        click(a, R.id.trPwdLogin);
        typePhone(a, phone, "登录");
        click(a, R.id.imgSelt);
        type(a, R.id.edtPassword, "reset888");
        click(a, R.id.tvLoigin);
        TestShop.await(a::isFinishing);
        assertEquals(field(member, "memberId"), UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }

    // ---- 9. cancel the account ----

    @Test
    public void cancellationWithAReasonSucceedsAndClearsTheLogin() {
        JsonObject member = signedInMember();
        // fromUserSafe marks the conditions screen as opened from account security, and tv_next
        // then moves on to the cancel screen.
        Intent conditions = intent(CancleConditionActivity_.class).putExtra("fromUserSafe", true);
        CancleConditionActivity_ c = start(CancleConditionActivity_.class, conditions);
        click(c, R.id.tv_next);
        Intent cancel = shadowOf(c).getNextStartedActivity();
        CancleUserActivity_ a = start(CancleUserActivity_.class, cancel);
        click(a, R.id.tv_cancel_submit);
        // Submitting without a chosen reason stops at a toast.
        assertEquals("请选择注销原因", ShadowToast.getTextOfLatestToast());
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // measure(0, 0) passes unspecified specs, and layout then gives the list 1000x2000, so its
        // reason rows are created and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        type(a, R.id.edt_inputmessage, "换号了");
        click(a, R.id.tv_cancel_submit);
        // The cancel screen passes the server's answer on to the result screen as a success extra.
        Intent result = nextStarted(a);
        assertTrue(result.getBooleanExtra("success", false));
        // A successful cancellation removes the member's row from the server.
        assertNull(server().find("members", "memberId", field(member, "memberId")));

        CancleUserResultAcitivty_ r = start(CancleUserResultAcitivty_.class, result);
        assertEquals("账户注销成功！", text(r, R.id.tv_result));
        click(r, R.id.tv_submit);
        // Pressing the result screen's button after success clears the cached login.
        assertTrue(android.text.TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()));
    }

    @Test
    public void refusedCancellationShowsTheServerReason() {
        LoginResponse login = new LoginResponse();
        // The server refuses cancellation for member 3, which it keeps on record with an open
        // order.
        login.setMemberId("3");
        UserSpreManager.getInstance().setLoginResponseCache(login);
        CancleUserActivity_ a = start(CancleUserActivity_.class, intent(CancleUserActivity_.class));
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        click(a, R.id.tv_cancel_submit);
        Intent result = nextStarted(a);
        assertFalse(result.getBooleanExtra("success", true));
        CancleUserResultAcitivty_ r = start(CancleUserResultAcitivty_.class, result);
        assertEquals("账户注销失败！", text(r, R.id.tv_result));
        // The result screen shows the server's refusal reason under the failure title.
        assertTrue(text(r, R.id.tv_result_des).startsWith("您还有未完成的订单"));
        assertNotNull(server().find("members", "memberId", "3"));
    }

    // ---- 10. share ----

    @Test
    public void shareShowsInvitationCodeAndSavesThePage() {
        JsonObject member = signedInMember();
        // The share screen reads the invitation code from the cached user info, so it is seeded
        // here rather than fetched.
        UserSpreManager.getInstance().setUserInfoResponseCache(new com.google.gson.Gson().fromJson(
                "{\"invitationCode\":\"" + field(member, "invitationCode") + "\"}", com.dorrora.eob.network.models.responses.UserInfoResponse.class));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareAppActivity_ a = start(ShareAppActivity_.class, intent(ShareAppActivity_.class));
        assertEquals(field(member, "invitationCode"), text(a, R.id.tv_introduct));
        // Waits for the screen's loading dialog to close before sharing.
        TestShop.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.img_share);
        // Saving runs as delayed work, so the looper clock is moved forward one second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        java.util.List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast carries the saved image's file Uri, and the file must not be empty.
        assertTrue(new java.io.File(sent.get(sent.size() - 1).getData().getPath()).length() > 0);
    }

    // ---- 11. feedback ----

    @Test
    public void feedbackNeedsContentThenReachesTheServerWithPhotos() throws Exception {
        JsonObject member = signedInMember();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity_ settings = start(SettingActivity_.class, intent(SettingActivity_.class));
        // The feedback entry in settings starts the feedback screen, whose intent is captured and
        // used to build it.
        click(settings, R.id.item_feedback);
        FeedbackActivity_ a = start(FeedbackActivity_.class, nextStarted(settings));
        click(a, R.id.commitFeed);
        // Submitting with no description stops at a toast.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        click(a, R.id.feedbackItem1);
        android.support.v7.widget.RecyclerView grid = a.findViewById(R.id.mRecyclerView);
        grid.measure(0, 0);
        // The photo grid is laid out at 1000x300 so that its first cell, the add-photo slot,
        // exists to click.
        grid.layout(0, 0, 1000, 300);
        grid.getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The add-photo slot starts the picker for a result with request code 23.
        assertEquals(23, pick.requestCode);
        java.io.File photo = photo("feedback.jpg");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // the screen holds the uploaded picture's address once the stand-in has answered
        TestShop.await(() -> String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(a, "photos")).contains("_feedback.jpg"));

        type(a, R.id.edtContent, "页面打不开");
        type(a, R.id.edtPhone, "13800000009");
        click(a, R.id.commitFeed);
        TestShop.await(a::isFinishing);
        JsonObject saved = null;
        // Keeps the last feedback row for this member, since the table is shared by all tests.
        for (com.google.gson.JsonElement e : server().table("feedbacks")) {
            if (field(e.getAsJsonObject(), "memberId").equals(field(member, "memberId"))) {
                saved = e.getAsJsonObject();
            }
        }
        assertEquals("页面打不开", field(saved, "content"));
        assertEquals("1", field(saved, "type"));
        assertEquals("13800000009", field(saved, "contactPhone"));
        assertTrue(field(saved, "pics").endsWith("_feedback.jpg"));
        // One photo was attached, so pics holds a single name with no comma separator.
        assertFalse(field(saved, "pics").contains(","));
    }

    // ---- 12. log out ----

    @Test
    public void logOutFromSettingsClearsTheLogin() {
        signedInMember();
        SettingActivity_ a = start(SettingActivity_.class, intent(SettingActivity_.class));
        click(a, R.id.tv_logout);
        TestShop.await(a::isFinishing);
        assertTrue(android.text.TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()));
        // Logging out clears the cached member and the login flag.
        assertFalse(UserSpreManager.getInstance().isLoginConnect());
    }

    // ---- 13. Douyin callback ----

    @Test
    public void douyinFailureClosesTheLoginProgress() {
        LoginNewActivity_ a = start(LoginNewActivity_.class, intent(LoginNewActivity_.class));
        // Opens the screen's progress dialog by hand, as the app does while a third-party login is
        // in progress.
        a.showProgress();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Starting the callback activity with an errorCode extra of -2 is enough for it to close
        // the login screen's progress dialog.
        start(BdEntryActivity.class, intent(BdEntryActivity.class).putExtra("errorCode", -2));
        assertFalse(progress.isShowing());
    }
}
