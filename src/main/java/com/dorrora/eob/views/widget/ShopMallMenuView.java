/*
 * Inflates view_shopmall_menu and turns four tappable areas into ShopMenuListener callbacks, while
 * keeping the flags the page reads back: defaultgoods, newgoods, thirdSelect and priceUp. Only the
 * sales and price areas change their own look on tap; the default and filter areas just notify,
 * and the page paints them with the set, resert and setClassification methods. No tap clears
 * another area's state, so a page that wants one active sort has to reset the others itself. Taps
 * made before setMenuPriceListener still change state but report nothing.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 商品列表的排序菜单：综合 / 销量 / 价格(升降) / 筛选
 */
public class ShopMallMenuView extends LinearLayout {

    private TextView txtDefault, txtNew, txtPrice, txtClassification;
    private ImageView imgDefault, imgClassification;

    private boolean defaultgoods; //综合选中
    private boolean newgoods; //销量选中
    private boolean thirdSelect; //价格选中
    private boolean priceUp; //价格升序

    private ShopMenuListener listener;

    public ShopMallMenuView(Context context) {
        this(context, null);
    }

    public ShopMallMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_shopmall_menu, this);
        txtDefault = findViewById(R.id.txtMenuDefault);
        txtNew = findViewById(R.id.txtMenuNew);
        txtPrice = findViewById(R.id.txtMenuPrice);
        txtClassification = findViewById(R.id.txtMenuClassification);
        imgDefault = findViewById(R.id.imgMenuDefault);
        imgClassification = findViewById(R.id.imgMenuClassification);

        // Always reports true and changes nothing here; the page decides the default state and
        // calls setSelectDefualt or resertDefualt.
        findViewById(R.id.relaMenuDefault).setOnClickListener(v -> {
            if (listener != null) {
                listener.defaultgoodsSelectListener(true);
            }
        });
        findViewById(R.id.relaMenuNew).setOnClickListener(v -> {
            // Toggles before notifying, so the listener receives the new state: false becomes true
            // on the first tap.
            newgoods = !newgoods;
            setTextSelect(txtNew, newgoods);
            if (listener != null) {
                listener.newgoodsSelectListener(newgoods);
            }
        });
        findViewById(R.id.relaMenuPrice).setOnClickListener(v -> {
            // Flips the price order: with priceUp false (at start or after resertIcon) a tap calls
            // setUpIcon, shows 价格↑ and reports true; the next tap calls setDownIcon, shows 价格↓ and
            // reports false.
            if (priceUp) {
                setDownIcon();
            } else {
                setUpIcon();
            }
            if (listener != null) {
                listener.menuListener(priceUp);
            }
        });
        findViewById(R.id.relaMenuClassification).setOnClickListener(v -> {
            if (listener != null) {
                listener.classificationSelectListener();
            }
        });
        // Sets the plain price label in code at start, matching what resertIcon shows.
        txtPrice.setText("价格");
    }

    /**
     * Selected text uses colorPrimary and unselected text uses color_333333; only the color
     * changes, the flags stay as they are.
     */
    private void setTextSelect(TextView tv, boolean select) {
        tv.setTextColor(getResources().getColor(select ? R.color.colorPrimary : R.color.color_333333));
    }

    public void setLeft2RightFristTex(String text) {
        txtDefault.setText(text);
    }

    public void setLeft2RightSecondTex(String text) {
        txtNew.setText(text);
    }

    public void setLeft2RightFourTex(String text) {
        txtClassification.setText(text);
    }

    public void setSelectDefualt() {
        defaultgoods = true;
        setTextSelect(txtDefault, true);
    }

    /**
     * Repaints the default label from the stored flag without changing the flag.
     */
    public void setDefaultGoodView() {
        setTextSelect(txtDefault, defaultgoods);
    }

    public void resertDefualt() {
        defaultgoods = false;
        setTextSelect(txtDefault, false);
    }

    /**
     * Sets the flag only; call setNewgoodView afterwards to repaint the sales label.
     */
    public void setSelectNew() {
        newgoods = true;
    }

    public void setNewgoodView() {
        setTextSelect(txtNew, newgoods);
    }

    public void resertNew() {
        newgoods = false;
        setTextSelect(txtNew, false);
    }

    /**
     * Marks price as the active sort in ascending order and highlights its label.
     */
    public void setUpIcon() {
        thirdSelect = true;
        priceUp = true;
        txtPrice.setText("价格↑");
        setTextSelect(txtPrice, true);
    }

    public void setDownIcon() {
        thirdSelect = true;
        priceUp = false;
        txtPrice.setText("价格↓");
        setTextSelect(txtPrice, true);
    }

    /**
     * Clears both price flags, so the next price tap starts again with ascending.
     */
    public void resertIcon() {
        thirdSelect = false;
        priceUp = false;
        txtPrice.setText("价格");
        setTextSelect(txtPrice, false);
    }

    public boolean isDefaultgoods() {
        return defaultgoods;
    }

    public boolean isNewgoods() {
        return newgoods;
    }

    public boolean isThirdSelect() {
        return thirdSelect;
    }

    public boolean isPriceUp() {
        return priceUp;
    }

    /** 综合右边的箭头，true 朝上(排序弹窗打开) */
    public void setDefaultImageView(boolean open) {
        // Rotation 180 turns the arrow over; 0 puts it back.
        imgDefault.setRotation(open ? 180 : 0);
    }

    public void setClassificationRightIcon(int resId) {
        imgClassification.setImageResource(resId);
    }

    /**
     * Highlighted variant; the 333333 method below shows the same text unhighlighted.
     */
    public void setClassificationTextAndColor(String text) {
        txtClassification.setText(text);
        setTextSelect(txtClassification, true);
    }

    public void setClassificationTextAndColor333333(String text) {
        txtClassification.setText(text);
        setTextSelect(txtClassification, false);
    }

    public void setMenuPriceListener(ShopMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired by the four areas; menuListener gets priceUp after it has flipped.
     */
    public interface ShopMenuListener {
        void menuListener(boolean isPriceUp);

        void defaultgoodsSelectListener(boolean select);

        void newgoodsSelectListener(boolean select);

        void classificationSelectListener();
    }
}
