/*
 * Form for withdrawing subsidy money to a chosen bank account. On start, the presenter loads a
 * config with the balance and fee rate, and the member's bank list. Its callbacks fill
 * withdrawConfig, bankList and selectBank. While the user types an amount, a text watcher caps it
 * at the balance and shows the fee and the amount received. The bank comes from the first list
 * entry or from the picker result (request code 1002). Submission passes checkPara and then calls
 * saveWithdrawOrder. An EventBus event of type "0018" drops a deleted bank. A layout listener,
 * added in onResume and removed in onStop, keeps the form scrolled to the bottom.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.dorrora.eob.network.models.responses.WithdrawConfigResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.WithdrawaPresenter;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawaView;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
import com.dorrora.eob.utils.MathTool;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.editfilter.CashierInputFilter;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 提取补贴
 */

public class WithdrawalActivity extends BaseVPActivity<WithdrawaPresenter> implements WithdrawaView {
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_withdraw_rate)
    TextView tvWithdrawRate;
    @BindView(R.id.tv_server_charge)
    TextView tvServerCharge;
    @BindView(R.id.tv_comin_account)
    TextView tvCominAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_num)
    TextView tvBankNum;

    /**
     * Null until widhdrawConfig runs. While it is null, the watcher shows zero fees and checkPara
     * refuses to submit.
     */
    private WithdrawConfigResponse withdrawConfig;
    /**
     * Set from the first entry in getDefaultBank or from the picker in onActivityResult.
     * deleteBank clears it when that bank is removed.
     */
    private WithdrawBankResponse selectBank;
    /**
     * When this is null or empty, the select row opens the add-bank screen, and onResume requests
     * the list again.
     */
    private List<WithdrawBankResponse> bankList;

    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), WithdrawalActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected WithdrawaPresenter getPresenter() {
        return new WithdrawaPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setTitleBar(mEaseCommonTitleBar, "提取补贴", true);
        setTitleBarRightText(mEaseCommonTitleBar, "提取补贴记录");
        setRightLayoutClickListener(mEaseCommonTitleBar, view -> WithdrawRecordActivity.start());
        // setFilters replaces the whole filter array, so this single filter is the only one on
        // etMoney.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new CashierInputFilter();
        etMoney.setFilters(filters);
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Both labels reset to 0 when the field is cleared, for example after
                // withdrawSuccess empties it.
                if (TextUtils.isEmpty(s)) {
                    tvServerCharge.setText("手续费：0");
                    tvCominAccount.setText("到账金额：0");
                    return;
                }
                double money = Double.parseDouble(s.toString());
                if (withdrawConfig == null) {
                    tvServerCharge.setText("手续费：0");
                    tvCominAccount.setText("到账金额：0");
                    return;
                }
                // Caps the amount at the balance. For example, with a balance of 50, typing 80
                // rewrites the field to "50.0". The watcher detaches during setText so the rewrite
                // does not re-enter this method, and the cursor is moved to the end.
                if (money > withdrawConfig.getIntegralBalance()) {
                    money = withdrawConfig.getIntegralBalance();
                    etMoney.removeTextChangedListener(this);
                    etMoney.setText(String.valueOf(money));
                    etMoney.setSelection(etMoney.getText().length());
                    etMoney.addTextChangedListener(this);
                }
                // The fee is MathTool.mul of the amount and the rate. Any result under 0.01 is set
                // to 0, so a computed fee of 0.006 shows as 0 and the full amount reaches the
                // account.
                double withDrawServiceCharge = MathTool.mul(money, withdrawConfig.getWithdrawRate());
                if (withDrawServiceCharge < 0.01) {
                    withDrawServiceCharge = 0;
                }
                double cominAccount = MathTool.subDouble(money, withDrawServiceCharge);
                tvServerCharge.setText("手续费：" + Tool.formatPrice(withDrawServiceCharge, 2));
                tvCominAccount.setText("到账金额：" + Tool.formatPrice(cominAccount, 2));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the add in onResume, so the scroll listener runs only while the screen is in
        // front.
        etMoney.getViewTreeObserver().removeOnGlobalLayoutListener(globalFocusChangeListener);
    }

    @Override
    protected void initData() {
        getP().getWithdrawConfig(OKHTTP_TAG);
        getP().getMemberBankList(OKHTTP_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps one registration when onResume runs repeatedly.
        etMoney.getViewTreeObserver().removeOnGlobalLayoutListener(globalFocusChangeListener);
        etMoney.getViewTreeObserver().addOnGlobalLayoutListener(globalFocusChangeListener);
        // Refetches the banks when returning with none, for example after adding one on the
        // add-bank screen.
        if (bankList == null || bankList.size() <= 0) {
            getP().getMemberBankList(OKHTTP_TAG);
        }
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.rl_select_brand, R.id.tv_withdraw})
    public void viewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_withdraw:
                /** 提交提取补贴申请 **/
                if (checkPara()) {
                    String money = etMoney.getText().toString();
                    // The raw field text is sent as the amount, together with the selected bank's
                    // id.
                    getP().saveWithdrawOrder(OKHTTP_TAG, selectBank.getId(), money);
                }
                break;
            case R.id.rl_select_brand:
                // With no banks, the add-bank screen opens. Otherwise the picker opens for a
                // result, which onActivityResult handles under 1002.
                if (bankList == null || bankList.size() <= 0) {
                    WithdrawAddpaytypeActivity.start(false, null);
                } else {
                    intent = new Intent(getActivity(), WithdrawalSelectPaytypeActivity.class);
                    startActivityForResult(intent, 1002);
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. A missing config also
     * triggers a refetch. It returns true only when config, bank, bank id and amount text are all
     * present.
     */
    private boolean checkPara() {
        if (withdrawConfig == null) {
            ToastUtil.showToast("请重试");
            getP().getWithdrawConfig(OKHTTP_TAG);
            return false;
        }
        if (selectBank == null) {
            ToastUtil.showToast("请选择支付银行卡");
            return false;
        }
        if (TextUtils.isEmpty(selectBank.getId())) {
            ToastUtil.showToast("请重新选择支付银行卡");
            return false;
        }
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            ToastUtil.showToast("请输入正确的金额");
            return false;
        }
        return true;
    }

    /**
     * @description 防止键盘挡住输入框
     */
    ViewTreeObserver.OnGlobalLayoutListener globalFocusChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs on every layout pass, for example when the keyboard resizes the window, and scrolls
        // the form to its bottom.
        @Override
        public void onGlobalLayout() {
            /* 此处防止键盘遮挡 **/
            mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    };

    @Override
    public boolean useEventBus() {
        // Opts into EventBus delivery so deleteBank receives events.
        return true;
    }

    @Subscribe
    public void deleteBank(EventBusNormal normal) {
        // For type "0018", the message holds the removed bank's id. Only a match with the current
        // selection clears it and refetches the list. getDefaultBank then selects the new first
        // entry.
        if (normal.getType().equals("0018")) {
            String id = normal.getMessage();
            if (!TextUtils.isEmpty(id)) {
                if (selectBank != null && id.equals(selectBank.getId())) {
                    getP().getMemberBankList(OKHTTP_TAG);
                    selectBank = null;
                }
            }
        }
    }

    @Override
    public void widhdrawConfig(WithdrawConfigResponse withdrawConfig) {
        this.withdrawConfig = withdrawConfig;
        /** 显示手续费率和可提取补贴金额 **/
        tvWithdrawRate.setText("("+ MathTool.mul(withdrawConfig.getWithdrawRate(), 100.0) + "%手续费率)");
        tvCanWithdraw.setText("可提取补贴金额：" + withdrawConfig.getIntegralBalance());
    }

    /**
     * @description 提交提取补贴申请成功
     */
    @Override
    public void withdrawSuccess() {
        ToastUtil.showToast("提交成功");
        // Clearing the field fires the watcher, which resets the fee and received labels to 0.
        etMoney.setText("");
    }

    /**
     * @description 获取默认支付银行卡列表成功
     */
    @Override
    public void getDefaultBank(List<WithdrawBankResponse> data) {
        // The first entry becomes the default. Account numbers longer than four characters are
        // masked to their last four, so "123456789" shows as "****6789". Shorter ones are shown
        // unchanged.
        bankList = data;
        /** 默认银行卡信息 **/
        if (bankList != null && bankList.size() > 0) {
            WithdrawBankResponse defaultBank = bankList.get(0);
            String accountNo = defaultBank.getAccountNo();
            if (!TextUtils.isEmpty(accountNo) && accountNo.length() > 4) {
                accountNo = "****" + accountNo.substring(accountNo.length() - 4);
            }
            tvBank.setText(defaultBank.getTitle());
            tvBankNum.setText(accountNo);
            selectBank = defaultBank;
        } else {
            tvBank.setText("添加支付方式");
            tvBankNum.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result Intent is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 1002) {
            // The picker returns the chosen bank as the Serializable extra "bankItem". It is
            // masked the same way as in getDefaultBank.
            WithdrawBankResponse item = (WithdrawBankResponse) data.getSerializableExtra("bankItem");
            /** 重新显示选择的银行卡 **/
            if (item != null) {
                String accountNo = item.getAccountNo();
                if (!TextUtils.isEmpty(accountNo) && accountNo.length() > 4) {
                    accountNo = "****" + accountNo.substring(accountNo.length() - 4);
                }
                tvBank.setText(item.getTitle());
                tvBankNum.setText(accountNo);
                selectBank = item;
            }
        }
    }
}
