/*
 * Connects AuthenticationActivity's fields to the views in its layout and routes their clicks to
 * viewClick. The constructor looks up each view by id, fails if a required view is missing or of
 * the wrong type, stores it in the activity field, and gives each clickable view a
 * DebouncingOnClickListener that calls target.viewClick with that view. Each view that receives a
 * listener is also kept in a field of its own here so unbind can remove the listener. unbind then
 * nulls the activity's fields and these references, and a second unbind throws.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private AuthenticationActivity target;
    /**
     * Each view below has a click listener attached in the constructor and is held only so unbind
     * can detach it.
     */
    private View view7f090277;
    private View view7f090272;
    private View view7f090274;
    private View view7f090275;
    private View view7f090278;
    private View view7f090273;
    private View view7f09026e;
    private View view7f090860;
    private View view7f09013d;
    private View view7f090510;
    private View view7f090511;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type;
        // the quoted text names the field in that error.
        target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
        target.ivLicencePre = Utils.findRequiredViewAsType(source, R.id.iv_licence_pre, "field 'ivLicencePre'", ImageView.class);
        // Views bound both to a field and to viewClick are found once, cast for the field, stored
        // for unbind, then given a listener; the description names both uses for error messages.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_licence_pre_camera, "field 'iv_licence_pre_camera' and method 'viewClick'");
        target.iv_licence_pre_camera = Utils.castView(view, R.id.iv_licence_pre_camera, "field 'iv_licence_pre_camera'", ImageView.class);
        view7f090277 = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick runs; viewClick then
        // switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.iv_licence_back = Utils.findRequiredViewAsType(source, R.id.iv_licence_back, "field 'iv_licence_back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_licence_back_camera, "field 'iv_licence_back_camera' and method 'viewClick'");
        target.iv_licence_back_camera = Utils.castView(view, R.id.iv_licence_back_camera, "field 'iv_licence_back_camera'", ImageView.class);
        view7f090272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_licence_hold, "field 'iv_licence_hold' and method 'viewClick'");
        target.iv_licence_hold = Utils.castView(view, R.id.iv_licence_hold, "field 'iv_licence_hold'", ImageView.class);
        view7f090274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_licence_hold_camera, "field 'iv_licence_hold_camera' and method 'viewClick'");
        target.iv_licence_hold_camera = Utils.castView(view, R.id.iv_licence_hold_camera, "field 'iv_licence_hold_camera'", ImageView.class);
        view7f090275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_licence_pre_cancle, "field 'iv_licence_pre_cancle' and method 'viewClick'");
        target.iv_licence_pre_cancle = Utils.castView(view, R.id.iv_licence_pre_cancle, "field 'iv_licence_pre_cancle'", ImageView.class);
        view7f090278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_licence_back_cancle, "field 'iv_licence_back_cancle' and method 'viewClick'");
        target.iv_licence_back_cancle = Utils.castView(view, R.id.iv_licence_back_cancle, "field 'iv_licence_back_cancle'", ImageView.class);
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hold_cancle, "field 'iv_hold_cancle' and method 'viewClick'");
        target.iv_hold_cancle = Utils.castView(view, R.id.iv_hold_cancle, "field 'iv_hold_cancle'", ImageView.class);
        view7f09026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'viewClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f090860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // tv_rejectReason gets only a field and no listener, so no reference to it is kept for
        // unbind.
        target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_rejectReason, "field 'tvRejectReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_rejectReson, "field 'flRejectReson' and method 'viewClick'");
        target.flRejectReson = Utils.castView(view, R.id.fl_rejectReson, "field 'flRejectReson'", FrameLayout.class);
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // The two slot containers have no field in the activity; they are found only to attach the
        // click listener.
        view = Utils.findRequiredView(source, R.id.rl_licence_back, "method 'viewClick'");
        view7f090510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_licence_pref, "method 'viewClick'");
        view7f090511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * Must run once per binding: target is nulled first, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer holds the views after unbinding.
        target.mEaseCommonTitleBar = null;
        target.ivLicencePre = null;
        target.iv_licence_pre_camera = null;
        target.iv_licence_back = null;
        target.iv_licence_back_camera = null;
        target.iv_licence_hold = null;
        target.iv_licence_hold_camera = null;
        target.iv_licence_pre_cancle = null;
        target.iv_licence_back_cancle = null;
        target.iv_hold_cancle = null;
        target.tvSubmit = null;
        target.tvRejectReason = null;
        target.flRejectReson = null;
        // Detaches each listener the constructor set, then drops the stored view so this object
        // releases it too.
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090272.setOnClickListener(null);
        view7f090272 = null;
        view7f090274.setOnClickListener(null);
        view7f090274 = null;
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f09026e.setOnClickListener(null);
        view7f09026e = null;
        view7f090860.setOnClickListener(null);
        view7f090860 = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f090510.setOnClickListener(null);
        view7f090510 = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
    }
}
