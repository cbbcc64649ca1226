/*
 * Home-page seckill and new-people floor: bind writes both titles, then formats the seckill
 * countdown as hours, minutes and seconds behind a prefix chosen by the seckill type.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.models.DecorateModuleSkillAndNewPeopleModel;

import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 首页秒杀+新人楼层。视图由HomeFloorViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_home_floor)
public class HomeFloorViewHold extends LinearLayout {

    @ViewById(R.id.rl_root)
    LinearLayout mRoot;
    @ViewById(R.id.tv_seckill_title)
    TextView tvSeckillTitle;
    @ViewById(R.id.tv_countdown)
    TextView tvCountdown;
    @ViewById(R.id.tv_new_people_title)
    TextView tvNewPeopleTitle;

    public HomeFloorViewHold(Context context) {
        super(context);
    }

    public HomeFloorViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getmRoot() {
        return mRoot;
    }

    /** 秒杀+新人：标题和倒计时(秒杀中按结束时间，未开始按开始时间) */
    public void bind(DecorateModuleSkillAndNewPeopleModel model, HomeAdapterListener listener, boolean isNetLoad) {
        tvSeckillTitle.setText(model.getSeckillTitle());
        tvNewPeopleTitle.setText(model.getNewPeopleTitle());
        DecorateModuleSkillAndNewPeopleModel.SeckillInfo info = model.getSeckillInfo();
        // No seckill info, or a countdown of zero or less, clears the text so no earlier time
        // stays on screen.
        if (info == null || info.getCountDown() <= 0) {
            tvCountdown.setText("");
            return;
        }
        // The countdown is in milliseconds and is cut to whole seconds; hours do not wrap at 24,
        // so 90061000 ms shows "25:01:01".
        long seconds = info.getCountDown() / 1000;
        // Type "1" selects the until-end prefix; any other value, null included, selects the
        // until-start prefix.
        String prefix = "1".equals(info.getType()) ? "距结束 " : "距开始 ";
        tvCountdown.setText(String.format(Locale.CHINA, "%s%02d:%02d:%02d", prefix, seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
