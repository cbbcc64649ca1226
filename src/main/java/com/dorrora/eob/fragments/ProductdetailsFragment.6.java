package com.dorrora.eob.fragments;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.ProductDetailActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.network.models.responses.SkuModel;
import com.dorrora.eob.utils.MathTool;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.MiddleLineTextView;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Shows the product's price area. Both reViewSkuData overloads need productModel and dataMap set
 * before they run, or they throw NullPointerException.
 */
@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment{

    @ViewById(R.id.textView19)
    TextView txtDiscount;

    @ViewById(R.id.singMoney)
    TextView txtSingMoney;

    @ViewById(R.id.originalMoney)
    MiddleLineTextView originalMoney;

    @ViewById(R.id.rl_money)
    RelativeLayout rl_money;

    private ProductModel productModel;

    private String productId;

    private ProductinfolistResponse dataMap;

    /**
     * Defaults to "0", so the presale block shows only when the presale audit status is "2".
     */
    private String activityType = "0";

    @ViewById(R.id.include_trail)
    View include_trail;

    @ViewById(R.id.trail_originalMoney)
    MiddleLineTextView trail_originalMoney;

    @ViewById(R.id.tv_trail_moneydes)
    TextView tv_trail_moneydes;

    @ViewById(R.id.trail_singMoney_info)
    TextView trail_singMoney_info;

    @ViewById(R.id.trail_singMoney)
    TextView trail_singMoney;

    private String from;

    private boolean isCollect;

    void reViewSkuData(SkuModel model){
        // The leading yen sign sits at index 0, which is where getSingMone applies its size span.
        String priceStr = "\u00a5 " + Tool.formatPrice(productModel.getSalePrice(), 2);

        Spannable spannable = getSingMone(priceStr);

        txtSingMoney.setText(spannable);

        setPlatformPreferencialText(productModel.getSalePrice());

        // Presale price block applies only to activity type "11" or an approved presale
        if(!"11".equals(activityType) && !dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            include_trail.setVisibility(View.GONE);

            rl_money.setVisibility(View.VISIBLE);
        }else{
            // The three branches split presale time into before preheat, from preheat until
            // activity begin, and from begin onward. The times are parsed with Long.valueOf, so a
            // non-numeric value throws NumberFormatException.
            if(Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())){
                include_trail.setVisibility(View.VISIBLE);

                rl_money.setVisibility(View.GONE);

                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                // Hand price = sale price - deductible amount + deposit. For example, 100.00 -
                // 30.00 + 10 = 80.00. Sale price and deductible amount are rounded to two decimals
                // first, but the deposit is used as it is.
                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else if(Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())){
                include_trail.setVisibility(View.VISIBLE);

                rl_money.setVisibility(View.GONE);

                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else{
                include_trail.setVisibility(View.VISIBLE);

                rl_money.setVisibility(View.GONE);

                tv_trail_moneydes.setText("定金支付已结束");

                // From activity begin onward, the sale price is shown as the activity price with
                // no deposit math.
                trail_singMoney.setText(""+Tool.formatPrice(productModel.getSalePrice(), 2));

                trail_singMoney_info.setText("活动价：¥ ");
            }
        }

        originalMoney.setText(Tool.formatPrice(model.getTagPrice(), 2));

        trail_originalMoney.setText(Tool.formatPrice(model.getTagPrice(), 2));

        // The discount is scaled by ten for the "折" label. For example, 0.85 becomes 8.5.
        txtDiscount.setText(Tool.formatPrice(Double.valueOf(model.getDiscount())*10, 2)+"折");

        setPriceColumnStytle();

        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(model.getActivityPrice(), 2));
    }

    /**
     * Unlike the SkuModel overload, this one takes tag price and discount from productModel and
     * the activity price from dataMap. Inside the presale branch it never changes the visibility
     * of include_trail or rl_money, so whatever visibility was set earlier stays.
     */
    void reViewSkuData(){
        String priceStr = "\u00a5 " + Tool.formatPrice(productModel.getSalePrice(), 2);

        Spannable spannable = getSingMone(priceStr);

        txtSingMoney.setText(spannable);

        setPlatformPreferencialText(productModel.getSalePrice());

        // Presale price block applies only to activity type "11" or an approved presale
        if(!"11".equals(activityType) && !dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            include_trail.setVisibility(View.GONE);

            rl_money.setVisibility(View.VISIBLE);
        }else{
            if(Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())){
                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else if(Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())){
                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else{
                tv_trail_moneydes.setText("定金支付已结束");

                trail_singMoney.setText(""+Tool.formatPrice(productModel.getSalePrice(), 2));

                trail_singMoney_info.setText("活动价：¥ ");
            }
        }

        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        txtDiscount.setText(Tool.formatPrice(Double.valueOf(productModel.getDiscount())*10, 2)+"折");

        setPriceColumnStytle();

        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(dataMap.getDataMap().getActivityPrice(), 2));
    }

    Spannable getSingMone(String str){
        Spannable spannable = new SpannableString(str);

        // Only index 0, the yen sign, is drawn at 12dp. Callers must pass a non-empty string.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        str.indexOf(".");

        return spannable;
    }

    /**
     * Characters 0-3 turn grey and 5 to the end turn red, leaving index 4 uncoloured. A string
     * shorter than five characters makes setSpan throw IndexOutOfBoundsException.
     */
    Spannable getShopSingMone(String str){
        Spannable spannable = new SpannableString(str);

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")),5,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    @Override
    public boolean onBackPressed() {
        // Inside ProductDetailActivity, back closes the whole activity. Elsewhere it only removes
        // this fragment. The super result is returned either way.
        if(getActivity() instanceof ProductDetailActivity){
            getActivity().finish();
        }else{
            finishFragment();
        }
        return super.onBackPressed();
    }

    /**
     * Posts the "0011" event with productId only when opened from "SingleGoodsFragment", the item
     * is not collected, and audit status is not "1". dataMap must already be loaded.
     */
    public void updateCollectForMyCollect(){
        if(!TextUtils.isEmpty(from) && from.equals("SingleGoodsFragment")){
            if(!isCollect  && !dataMap.getAuditStatus().equals("1")){
                EventBus.getDefault().post(new EventBusNormal("0011","",productId));
            }
        }

    }

}
