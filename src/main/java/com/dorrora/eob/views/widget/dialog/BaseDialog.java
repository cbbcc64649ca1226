/*
 * Dialog built only through Builder: the builder stores a layout, a window gravity and an
 * animation side, and create passes them to the private constructor, which applies them under the
 * MyDialogTheme style.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.dorrora.eob.R;

/**
 * 通用弹窗：由 Builder 指定布局、位置和进出动画，页面用 getView(id) 取布局里的控件自己设置
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Builder builder) {
        super(builder.context, R.style.MyDialogTheme);
        // contentRes has to be set on the builder before create, since its default is 0.
        setContentView(builder.contentRes);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            // Only Gravity.BOTTOM selects an animation; any other value keeps the theme's default.
            if (builder.animationGravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.DialogBottomAnimation);
            }
        }
    }

    /**
     * Looks up the id in the content layout set in the constructor, so it works on any dialog that
     * create returned.
     */
    public View getView(int id) {
        return findViewById(id);
    }

    public static class Builder {
        private Context context;
        private int contentRes;
        /**
         * Defaults are centered, with no bottom animation.
         */
        private int gravity = Gravity.CENTER;
        private int animationGravity = Gravity.NO_GRAVITY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentRes(@LayoutRes int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        /** 弹窗在窗口里的位置 */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** 进出动画的方向，Gravity.BOTTOM 为从底部滑入 */
        public Builder setAnimationGravity(int animationGravity) {
            this.animationGravity = animationGravity;
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }
    }
}
