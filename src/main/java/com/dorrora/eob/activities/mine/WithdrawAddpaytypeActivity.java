/*
 * Adds or edits a withdrawal account, either zfb (bankType 1) or bank card (bankType 3). initView
 * reads isEditPage and an optional WithdrawBankResponse from the intent, pre-filling type, bank,
 * name and number when an item is given. Submit sends the same saveMemberBank call in both modes,
 * with id null when no item was passed. Choosing a bank opens SelectBrankNameActivity for request
 * 1001, and onActivityResult stores the returned code. The title bar's right action confirms and
 * requests deletion; on success an EventBus event carries the id.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.WithdrawAddpaytypePresenter;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawAddpaytypeView;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡页面请求银行卡
 */
public class WithdrawAddpaytypeActivity extends BaseVPActivity<WithdrawAddpaytypePresenter>
    implements WithdrawAddpaytypeView {
  @BindView(R.id.mEaseCommonTitleBar)
  EaseCommonTitleBar mEaseCommonTitleBar;
  @BindView(R.id.ll_cardtype)
  LinearLayout llCardtype;
  @BindView(R.id.iv_zhifubao)
  ImageView ivZhifubao;
  @BindView(R.id.iv_brank)
  ImageView ivBrank;
  @BindView(R.id.et_account_name)
  EditText etAccountName;
  @BindView(R.id.et_account_num)
  EditText etAccountNum;
  @BindView(R.id.tv_bank_name)
  TextView tvBankName;
  /**
   * Read from the intent in initView; it picks the title and whether the "删除" text is shown.
   */
  boolean isEditPage = false;
  /**
   * Bank code sent on save, taken from the edited item or from the picker's result; checkParam
   * requires it only when bankType is 3.
   */
  String bankId;
  WithdrawBankResponse bankItem;
  // 1 为支付宝，3 为银行卡
  int bankType = 1;
  /**
   * Id of the edited account; stays null when no item was passed.
   */
  String id;

  /**
   * 启动
   */
  public static void start(boolean isEditPage, WithdrawBankResponse item) {
    // The two extras are independent: an item pre-fills the form even when isEditPage is false,
    // and a null item is left out of the intent.
    Intent starter = new Intent(AppManager.getAppManager().getCurrentActivity(),
        WithdrawAddpaytypeActivity.class);
    starter.putExtra("isEditPage", isEditPage);
    if (item != null) {
      starter.putExtra("bankItem", item);
    }
    AppManager.getAppManager().startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw_addpaytype;
  }

  @Override
  protected WithdrawAddpaytypePresenter getPresenter() {
    return new WithdrawAddpaytypePresenter(this);
  }

  @Override
  protected void initView() {
    isEditPage = getIntent().getBooleanExtra("isEditPage", false);
    // Null when start got no item; the form then starts empty with zfb selected.
    bankItem = (WithdrawBankResponse) getIntent().getSerializableExtra("bankItem");
    if (bankItem != null) {
      bankType = bankItem.getBankType();
      bankId = bankItem.getBankId();
      id = bankItem.getId();
      // Syncs the icons and the card-type row with the stored type; any stored type other than 1
      // becomes 3 there.
      selectAddType(bankType);
      // Only bank cards have a bank name to show.
      if (bankType == 3) {
        tvBankName.setText(bankItem.getTitle());
      }
      etAccountName.setText(bankItem.getAccountName());
      etAccountNum.setText(bankItem.getAccountNo());
    }

    String title = isEditPage ? "编辑支付方式" : "添加支付方式";
    setTitleBar(mEaseCommonTitleBar, title, true);
    if (isEditPage) {
      setTitleBarRightText(mEaseCommonTitleBar, "删除");
    }
    // The listener is set in both modes, but only edit mode puts the delete text on the right.
    setRightLayoutClickListener(mEaseCommonTitleBar, v -> {
      BaseDialog dialog =
          new BaseDialog.Builder(getActivity()).setContentRes(R.layout.dialog_alert)
              .setGravity(Gravity.CENTER_VERTICAL)
              .setAnimationGravity(Gravity.BOTTOM)
              .create();
      TextView titleTv = (TextView) dialog.getView(R.id.textView59);
      TextView tv = (TextView) dialog.getView(R.id.textView60);
      RelativeLayout sure = (RelativeLayout) dialog.getView(R.id.relaSure);
      RelativeLayout cancle = (RelativeLayout) dialog.getView(R.id.relaCancle);
      titleTv.setText("删除提示");
      tv.setText("是否删除该账号？");
      // The delete request goes out only when an item exists, and the dialog closes either way.
      sure.setOnClickListener(v1 -> {
        if (bankItem != null) {
          getP().deleteMemberBanK(OKHTTP_TAG, bankItem.getId());
        }
        dialog.dismiss();
      });
      cancle.setOnClickListener(v11 -> {
        dialog.dismiss();
      });
      dialog.show();
    });
  }

  @Override
  protected void initData() {

  }

  @OnClick({R.id.ll_cardtype, R.id.rl_zfu, R.id.rl_bank, R.id.tv_submit})
  public void viewClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.ll_cardtype:
        intent = new Intent(getActivity(), SelectBrankNameActivity.class);
        intent.putExtra("title", "选择银行卡类型");
        // Request code 1001 matches the case in onActivityResult that copies the chosen bank into
        // bankId and tvBankName.
        startActivityForResult(intent, 1001);
        break;
      case R.id.rl_zfu:
        selectAddType(1);
        break;
      case R.id.rl_bank:
        selectAddType(3);
        break;
      case R.id.tv_submit:
        if (checkParam()) {
          String account = etAccountName.getText().toString();
          String accountNum = etAccountNum.getText().toString();
          getP().saveMemberBank(OKHTTP_TAG, bankType, bankId, account, accountNum, id);
        }
        break;
    }
  }

  // 检查参数
  private boolean checkParam() {
    String account = etAccountName.getText().toString();
    String accountNum = etAccountNum.getText().toString();
    boolean result = true;
    // Checks the name, then the number, then a chosen bank for cards, and reports only the first
    // gap; an empty name and an empty number show only "请输入姓名".
    String errorText =
        result && TextUtils.isEmpty(account) ? "请输入姓名"
            : TextUtils.isEmpty(accountNum) ? "请输入账号"
            : result && bankType == 3 && TextUtils.isEmpty(bankId) ? "请选择银行卡" : "";
    // An empty message means every check passed.
    if (!TextUtils.isEmpty(errorText)) {
      ToastUtil.showToast(errorText);
      return false;
    }
    return result;
  }

  // 选择银行卡类型或者支付宝
  private void selectAddType(int type) {
    // Any type other than 1 selects the bank-card option and sets bankType to 3.
    if (type == 1) {
      bankType = 1;
      ivZhifubao.setImageResource(R.mipmap.icon_select);
      ivBrank.setImageResource(R.mipmap.icon_unselect);
    } else {
      bankType = 3;
      ivZhifubao.setImageResource(R.mipmap.icon_unselect);
      ivBrank.setImageResource(R.mipmap.icon_select);
    }
    // The bank-picker row shows only for type 3; switching to zfb hides it but keeps bankId.
    llCardtype.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void svaeMemebankSuccess() {
    ToastUtil.showToast("添加成功");
    finish();
  }

  @Override
  public void deleteMemebankSuccess(String id) {
    // Posts an event of type "0018" carrying the deleted id, so subscribers can react to the
    // removal.
    EventBusNormal eventBusNormal = new EventBusNormal();
    eventBusNormal.setMessage(id);
    eventBusNormal.setType("0018");
    ToastUtil.showToast("删除成功");
    EventBus.getDefault().post(eventBusNormal);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // data is null when the picker closes without a choice, for example on back, so the previous
    // bank stays as it was.
    if (data != null) {
      switch (requestCode) {
        case 1001:
          String brankName = data.getStringExtra("brankName");
          bankId = data.getStringExtra("brankCode");
          tvBankName.setText(brankName);
          break;
      }
    }
  }
}
