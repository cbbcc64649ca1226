/*
 * Wires MechatInfoFragment's views and clicks: onCreate registers this object as view-change
 * listener, onCreateView keeps the parent's view or inflates fragment_mechat_info, and
 * onViewCreated triggers onViewChanged. There the eighteen view fields are looked up, four views
 * get a click listener that forwards to clickListener, and afterView runs last with everything
 * bound. onDestroyView returns every one of those fields to null.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechatInfoFragment_
        extends MechatInfoFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register with this instance's notifier; the previous
        // static notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no content view is held, which the click loop below treats as a missing
        // view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating fragment_mechat_info, not attached to the container, when
            // the parent returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_mechat_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields after super means later code sees null instead of views of the
        // destroyed layout.
        contentView_ = null;
        imglogo = null;
        tv_mechat_name = null;
        pb_miaoshu = null;
        pb_sever = null;
        pb_logist = null;
        tv_logist = null;
        tv_sever = null;
        tv_miaoshupf = null;
        tv_savemechat = null;
        tv_mechat_type = null;
        tv_openmechat_time = null;
        tv_info_servername = null;
        tv_mechat_companyname = null;
        tv_mechat_address = null;
        tv_mechat_product_commit = null;
        mNavbar = null;
        rlMechtName = null;
        relaBusinessCertificate = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the view exists, so binding and afterView run once per
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Plain map lookup: a class never stored gives null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imglogo = ((ImageView) hasViews.internalFindViewById(R.id.imglogo));
        tv_mechat_name = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_name));
        pb_miaoshu = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_miaoshu));
        pb_sever = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_sever));
        pb_logist = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_logist));
        tv_logist = ((TextView) hasViews.internalFindViewById(R.id.tv_logist));
        tv_sever = ((TextView) hasViews.internalFindViewById(R.id.tv_sever));
        tv_miaoshupf = ((TextView) hasViews.internalFindViewById(R.id.tv_miaoshupf));
        tv_savemechat = ((TextView) hasViews.internalFindViewById(R.id.tv_savemechat));
        tv_mechat_type = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_type));
        tv_openmechat_time = ((TextView) hasViews.internalFindViewById(R.id.tv_openmechat_time));
        tv_info_servername = ((TextView) hasViews.internalFindViewById(R.id.tv_info_servername));
        tv_mechat_companyname = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_companyname));
        tv_mechat_address = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_address));
        tv_mechat_product_commit = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_product_commit));
        mNavbar = ((NavBar) hasViews.internalFindViewById(R.id.mNavbar));
        rlMechtName = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlMechtName));
        relaBusinessCertificate = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaBusinessCertificate));
        // rela_server and relaMechatLicence get clicks without a field of their own; all four taps
        // reach the same clickListener, which receives the clicked view.
        for (int id : new int[] {R.id.tv_savemechat, R.id.rela_server, R.id.relaMechatLicence, R.id.relaBusinessCertificate}) {
            View view = hasViews.internalFindViewById(id);
            // A view missing from the layout is skipped instead of failing on a null reference.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MechatInfoFragment_.this.clickListener(view);
                    }
                });
            }
        }
        // afterView runs after both the fields and the click listeners are in place.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Runs the parent's clearAllJob on a background thread and passes any
                    // throwable to the default uncaught-exception handler.
                    MechatInfoFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MechatInfoFragment_.FragmentBuilder_, MechatInfoFragment> {

        @Override
        public MechatInfoFragment build() {
            // The builder returns this wiring subclass, carrying the arguments set on the builder.
            MechatInfoFragment_ fragment_ = new MechatInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
