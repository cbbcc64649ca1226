/*
 * Address list screen: afterView sets up the nav bar and an AddressAdapter, then load() fetches
 * the member's addresses. Every change (save, delete, set default) goes through UserManager with a
 * subscriber from reloadAfter(), so a successful change reloads the whole list and a failure only
 * shows the server message. edit() builds one dialog for both adding and editing, and the FIELDS
 * order ties the form views to the values passed to saveAddress.
 */
package com.dorrora.eob.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.AddressAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.AddressResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 收货地址：列表，新增、编辑、设为默认、删除；页面为取地址打开时(startActivityForResult)点一条即带回该地址
 */
@EFragment(R.layout.fragment_address_manage)
public class AddressManageFragment extends BaseFragment {

    /**
     * Order matters: edit() fills these views from recipient, phone, province, city, county and
     * address in this order, and passes the trimmed texts to saveAddress in the same order.
     */
    private static final int[] FIELDS = {R.id.edt_name, R.id.edt_phone, R.id.edt_province, R.id.edt_city, R.id.edt_county, R.id.edt_address};

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_empty)
    TextView tvEmpty;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private AddressAdapter adapter;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("收货地址");
        mNavbar.setRightTxt("新增");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                getActivity().finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                // Passing null opens the form in add mode with empty fields.
                edit(null);
            }
        });
        adapter = new AddressAdapter(getActivity(), new ArrayList<>(), new AddressAdapter.ScrollerTOTopListener() {
            @Override
            public void itemClickListener(AddressResponse address) {
                // getCallingActivity is non-null only when the host was started with
                // startActivityForResult, so a plain visit ignores item taps while a picker
                // returns the tapped address and closes.
                if (getActivity().getCallingActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
                    getActivity().finish();
                }
            }

            @Override
            public void cancleaddress(AddressResponse address) {
                MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
                dialog.show();
                dialog.setTitle("删除地址");
                dialog.setContent("确定删除该收货地址吗？");
                dialog.setLeftText("删除");
                // The dialog is closed before the delete request, and the list is refreshed only
                // once the server reports success.
                dialog.setOnPositiveListener(v -> {
                    dialog.dismiss();
                    UserManager.deleteAddress(address.getAddressId(), reloadAfter());
                });
            }

            @Override
            public void editdefault(AddressResponse address) {
                UserManager.setPrimaryAddress(address.getAddressId(), reloadAfter());
            }

            @Override
            public void editaddress(AddressResponse address) {
                edit(address);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        UserManager.getAddressList(new PostSubscriber<ArrayList<AddressResponse>>().getSubscriber(new ResponseResultListener<ArrayList<AddressResponse>>() {
            @Override
            public void success(ArrayList<AddressResponse> addresses) {
                // tvEmpty is set to null when the view is destroyed, so a response arriving after
                // that updates nothing.
                if (tvEmpty != null) {
                    adapter.setData(addresses);
                    tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        }));
    }

    /** 地址改动成功后重新加载列表，失败提示服务器的原因 */
    private rx.Subscriber reloadAfter() {
        // A fresh subscriber is built per call, so each change gets its own callback.
        return new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String response) {
                load();
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /** 新增(address 为 null)或编辑地址的弹窗 */
    private void edit(AddressResponse address) {
        View form = View.inflate(getActivity(), R.layout.dialog_address_edit, null);
        if (address != null) {
            // values is index-aligned with FIELDS; adding a field means updating both arrays and
            // the saveAddress arguments.
            String[] values = {address.recipient, address.phone, address.getProvinceName(), address.getCityName(), address.getCountyName(), address.getAddress()};
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        new AlertDialog.Builder(getActivity()).setTitle(address == null ? "新增收货地址" : "编辑收货地址").setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    String[] v = new String[FIELDS.length];
                    for (int i = 0; i < FIELDS.length; i++) {
                        // The form is read when Save is pressed; each text is trimmed and sent in
                        // FIELDS order.
                        v[i] = ((EditText) form.findViewById(FIELDS[i])).getText().toString().trim();
                    }
                    // When address is null an empty id is sent, otherwise the existing address id.
                    UserManager.saveAddress(address == null ? "" : address.getAddressId(), v[0], v[1], v[2], v[3], v[4], v[5], reloadAfter());
                }).show();
    }
}
