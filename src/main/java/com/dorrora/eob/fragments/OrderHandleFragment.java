package com.dorrora.eob.fragments;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EFragment;

/**
 * 售后处理(参数 serviceOrderId)：与售后详情同为售后单的内容和可做的处理
 */
@EFragment(R.layout.fragment_after_sale_detail)
public class OrderHandleFragment extends StatuDetailFragment {
}
