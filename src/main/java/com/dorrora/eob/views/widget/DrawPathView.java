/*
 * Draws one image stretched to the view's bounds, and setLayoutPara sizes the view to keep the
 * image's aspect ratio. Each ModuleMapListModel is a hot area whose coordinates are fractions of
 * the view's width and height. areaRect turns those fractions into pixels and is shared by onDraw,
 * which paints coupon status marks over the areas, and onTouchEvent, which hit-tests taps. Nothing
 * is drawn or clickable until setImageBitmap has supplied an image and areas.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.interfaces.SelectAreaClickListener;
import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.ModuleMapListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页图片模块：按宽度铺满显示图片，点击落在热区(ModuleMapListModel，坐标为图片宽高的比例)时回调；
 * 优惠券热区按状态叠加"已领取"/"已抢光"图
 */
public class DrawPathView extends View {

    private Bitmap bitmap;
    private Bitmap bitmapAlreadyReceived;
    private Bitmap bitmapNoStock;
    private String type;
    private DecorateModuleListModel decorateModuleListModel;
    private List<ModuleMapListModel> moduleMapList = new ArrayList<>();
    private SelectAreaClickListener onSelectAreaClickListener;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public DrawPathView(Context context) {
        super(context);
    }

    public DrawPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBitmapAlreadyReceived(Bitmap bitmap) {
        this.bitmapAlreadyReceived = bitmap;
    }

    public void setBitmapNoStock(Bitmap bitmap) {
        this.bitmapNoStock = bitmap;
    }

    public void setDecorateModuleListModel(DecorateModuleListModel decorateModuleListModel) {
        this.decorateModuleListModel = decorateModuleListModel;
    }

    public void setImageBitmap(Bitmap bitmap, List<ModuleMapListModel> moduleMapList) {
        this.bitmap = bitmap;
        // A null list becomes an empty one, so onDraw and onTouchEvent can loop without null
        // checks.
        this.moduleMapList = moduleMapList == null ? new ArrayList<>() : moduleMapList;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** 按图片比例设置高度 */
    public void setLayoutPara() {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        // Before the first layout getWidth is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Example: a width of 1080 and a 750x500 image give a height of 1080*500/750 = 720.
            params.height = (int) ((float) width * bitmap.getHeight() / bitmap.getWidth());
            setLayoutParams(params);
        }
    }

    public void setOnSelectAreaClickListener(SelectAreaClickListener listener) {
        this.onSelectAreaClickListener = listener;
    }

    private RectF areaRect(ModuleMapListModel model) {
        // Example: startX 0.25 on a 1080-pixel-wide view maps to x = 270.
        return new RectF(model.getStartX() * getWidth(), model.getStartY() * getHeight(),
                model.getEndX() * getWidth(), model.getEndY() * getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, src, dst, null);
        for (ModuleMapListModel model : moduleMapList) {
            // Status "1" picks the received mark and "2" the sold-out mark. Any other status draws
            // no mark, and so does a mark bitmap that was never set.
            Bitmap mark = "1".equals(model.getCouponStatus()) ? bitmapAlreadyReceived
                    : "2".equals(model.getCouponStatus()) ? bitmapNoStock : null;
            if (mark != null) {
                // A null source rect draws the whole mark bitmap, scaled into the area.
                canvas.drawBitmap(mark, null, areaRect(model), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN is what makes this view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (ModuleMapListModel model : moduleMapList) {
                // Areas are tested in list order, and the first one containing the point wins even
                // when later areas overlap it.
                if (areaRect(model).contains(event.getX(), event.getY())) {
                    if (onSelectAreaClickListener != null) {
                        // Both listener overloads fire for the same tap; the second also passes
                        // the decorate model, which is null if it was never set.
                        onSelectAreaClickListener.selectAreaClick(model);
                        onSelectAreaClickListener.selectAreaClick(model, decorateModuleListModel);
                    }
                    performClick();
                    return true;
                }
            }
        }
        // Taps outside every area, and all other actions, get the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
