/*
 * Shows the point-balance entries for one business type within a date range, paged by
 * pull-to-refresh and load-more. start passes the business type and title as extras, and initView
 * reads them back and sets both dates to today. initData then requests page 1 through the
 * presenter, which calls back setAdapterData with rows and refreshFinish when loading ends.
 * currentPage is the state they share: page 1 replaces the list and any later page appends to it.
 * The date fields open a picker, and the look-up button checks the chosen range and reloads from
 * page 1.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.network.models.responses.IntegralBalanceDtResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.ComeinChildDetailPresenter;
import com.dorrora.eob.presenterimpl.view.mine.ComeinChildDetailView;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.wheel.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComeinChildDetailActivity extends BaseVPActivity<ComeinChildDetailPresenter> implements ComeinChildDetailView {
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.tv_tiem_start)
    TextView tvTiemStart;
    @BindView(R.id.tv_tiem_end)
    TextView tvTiemEnd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;

    BaseQuickAdapter<IntegralBalanceDtResponse, BaseViewHolder> baseQuickAdapter;
    /**
     * Read when each response arrives, so its value at callback time decides between replacing and
     * appending.
     */
    private int currentPage=1;
    TimePickerView timePickerView;
    /**
     * Query bounds sent with every request. They change only when initView runs or the look-up
     * button is pressed, not when the picker changes a field.
     */
    String queryCreateDateBegin;
    String queryCreateDateEnd;
    String queryBizType;

    /**
     * Uses the current foreground activity as the intent context. The two extras are read back in
     * initView.
     */
    public static void start(String bizType,String title) {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), ComeinChildDetailActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("title", title);
        AppManager.getAppManager().startActivity(intent);
    }
    @Override
    protected ComeinChildDetailPresenter getPresenter() {
        return new ComeinChildDetailPresenter(this);
    }

    @Override
    protected void initView() {
        queryBizType=getIntent().getStringExtra("bizType");
        String title=getIntent().getStringExtra("title");
        setTitleBar(mEaseCommonTitleBar,title, true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 2 becomes 3. Parts are not zero-padded, so the
        // fifth of March gives the year followed by "-3-5".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        queryCreateDateBegin=year+"-"+month+"-"+day;
        queryCreateDateEnd=year+"-"+month+"-"+day;
        tvTiemStart.setText(queryCreateDateBegin);
        tvTiemEnd.setText(queryCreateDateEnd);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        baseQuickAdapter = new BaseQuickAdapter<IntegralBalanceDtResponse, BaseViewHolder>(R.layout.adapter_comein_detail) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, IntegralBalanceDtResponse item) {
                helper.setText(R.id.tv_money,item.getIntegral());
                helper.setText(R.id.tv_describe,item.getBizTypeStr());
                helper.setText(R.id.tv_time,item.getCreateDate());
            }
        };
        baseQuickAdapter.bindToRecyclerView(mAutoLoadRecycler);
        // The empty layout is attached to the recycler's parent and appears when the adapter holds
        // no rows.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout,(ViewGroup) mAutoLoadRecycler.getParent());
        // Pull-to-refresh resets to page 1, so the next setAdapterData replaces the list.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getIntegraldtlList();
        });
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request, so the response is treated as a later
            // page and appended.
            currentPage++;
            getIntegraldtlList();
        });
    }

    @Override
    public void refreshFinish(boolean noMoreData) {
        // The field is null before binding or after unbind clears it. In that case the callback
        // has no view to update.
        if (rerefreshLayout == null) {
            return;
        }
        // Ends only the animation that is actually running: a refresh or a load-more.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        if (noMoreData) {
            // Shows the no-more-data footer and stops further load-more until getIntegraldtlList
            // re-enables it on page 1.
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setAdapterData(List<IntegralBalanceDtResponse> data) {
        if (currentPage==1){
            baseQuickAdapter.setNewData(data);
        }else{
            baseQuickAdapter.addData(data);
        }
    }

    @Override
    protected void initData() {
        currentPage=1;
        getIntegraldtlList();
    }

    private void getIntegraldtlList() {
        if (currentPage == 1) {
            // Clears a no-more-data state left from an earlier query, so load-more works again
            // after a refresh or a new search.
            rerefreshLayout.setNoMoreData(false);
        }
        getP().getIntegraldtlList(OKHTTP_TAG, currentPage,queryBizType,queryCreateDateBegin,queryCreateDateEnd);
    }

    @OnClick({R.id.tv_look_up, R.id.tv_tiem_end, R.id.tv_tiem_start})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_up:
                // Reads the dates from the text fields here, because the picker only updates the
                // text.
                queryCreateDateBegin = tvTiemStart.getText().toString();
                queryCreateDateEnd = tvTiemEnd.getText().toString();
                if (TextUtils.isEmpty(queryCreateDateBegin)){
                    ToastUtil.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(queryCreateDateEnd)){
                    ToastUtil.showToast("请选择结束时间");
                    return;
                }
                // The end date may equal the start date. Only an end date before the start date is
                // rejected, with a toast.
                long timeFrom= Tool.getTime(queryCreateDateBegin);
                long timeTo=Tool.getTime(queryCreateDateEnd);
                if (timeTo<timeFrom ){
                    ToastUtil.showToast("结束时间不能小于开始时间");
                    return;
                }
                currentPage=1;
                getIntegraldtlList();
                break;
            case R.id.tv_tiem_end:
                timeSelect(1);
                break;
            case R.id.tv_tiem_start:
                timeSelect(0);
                break;
        }
    }

    private void timeSelect(final int start) {
        // The picker is created once and reused. Each time it opens, it resets to the current
        // date.
        if (timePickerView == null) {
            timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        }
        timePickerView.setNowTime(new Date());
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.show();
        // The listener is replaced on every call, so the captured start flag always matches the
        // field last tapped: 0 writes the start field and 1 writes the end field.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = Tool.formatSimpleDate(date);
                if (start==0){
                    tvTiemStart.setText(time);
                }else{
                    tvTiemEnd.setText(time);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comein_child_detail;
    }
}
