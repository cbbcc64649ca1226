/*
 * Lets the user pick a bank from a list and returns the choice to the caller. initView asks the
 * presenter for the bank list, and setQuickAdapter, the view callback, replaces the adapter's
 * rows. Tapping tv_cancel filters by the typed text through the presenter's searchByChar. Tapping
 * a row returns result code 1001 with the bank's name and id under "brankName" and "brankCode",
 * then finishes.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.network.models.responses.BrankNameEntity;
import com.dorrora.eob.presenterimpl.presenter.mine.SelectBrankPresenter;
import com.dorrora.eob.presenterimpl.view.mine.SelectBrankView;
import com.dorrora.eob.utils.decoration.LineItemSpaceDecoration;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.custom.XEditText;

import java.util.List;

// 选择银行卡名称
public class SelectBrankNameActivity extends BaseVPActivity<SelectBrankPresenter>
    implements SelectBrankView {
  @BindView(R.id.et_input_friend)
  XEditText etInputFriend;
  @BindView(R.id.rcv_search)
  RecyclerView rcvSearch;
  @BindView(R.id.mEaseCommonTitleBar)
  EaseCommonTitleBar mEaseCommonTitleBar;

  /**
   * 启动
   */
  public void start(String title) {
    // initView reads the "title" extra set here and shows it in the title bar.
    Intent starter =
        new Intent(AppManager.getAppManager().getCurrentActivity(),
            SelectBrankNameActivity.class);
    starter.putExtra("title", title);
    AppManager.getAppManager().startActivity(starter);
  }

  /**
   * Built in initView; setQuickAdapter swaps its whole data set.
   */
  private BaseQuickAdapter<BrankNameEntity, BaseViewHolder> quickAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_select_brank_name;
  }

  @Override
  protected SelectBrankPresenter getPresenter() {
    return new SelectBrankPresenter(this);
  }

  @Override
  protected void initView() {
    getP().getBankList(OKHTTP_TAG);
    String title = getIntent().getStringExtra("title");
    setTitleBar(mEaseCommonTitleBar, title, true);

    rcvSearch.setLayoutManager(new LinearLayoutManager(this));
    // Puts a 1 dp divider between rows, converted to pixels for the screen density.
    rcvSearch.addItemDecoration(new LineItemSpaceDecoration(SmartUtil.dp2px(1)));

    quickAdapter = new BaseQuickAdapter<BrankNameEntity, BaseViewHolder>(R.layout.item_news_cate) {
      @Override
      protected void convert(BaseViewHolder helper, BrankNameEntity bean) {
        helper.setText(R.id.tv_text, bean.getName());
        // The listener is set in convert, so a recycled row view gets a new listener bound to its
        // current bean each time it is shown.
        helper.itemView.setOnClickListener(v -> {
          Intent intent = new Intent();
          intent.putExtra("brankName", bean.getName());
          intent.putExtra("brankCode", bean.getId());
          // WithdrawAddpaytypeActivity matches on its request code 1001 and copies these two
          // extras into its bank name and bankId.
          setResult(1001, intent);
          finish();
        });
      }
    };
    quickAdapter.bindToRecyclerView(rcvSearch);
    // Shows common_empty_layout in the RecyclerView's parent while the list is empty, for example
    // when a search matches nothing.
    quickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) rcvSearch.getParent());

    etInputFriend.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
        }
      }
    });
  }

  @Override
  protected void initData() {

  }

  /**
   * 显示搜索结果
   */
  @Override
  public void setQuickAdapter(List<BrankNameEntity> list) {
    // setNewData replaces rather than appends, so each search result is shown on its own.
    quickAdapter.setNewData(list);
  }


  @OnClick({R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        // Hides the keyboard first so that the filtered list is not covered.
        hideSoftKeyboard();
        String s = etInputFriend.getText().toString();
        // Filtering happens only on this tap, not while the user types.
        setQuickAdapter(getP().searchByChar(s));

        break;
      default:
        break;
    }
  }
}
