/*
 * Shows the shop and logistics star ratings of one comment row, each with a word label, and
 * reports rating changes through the adapter's DataChange callback. bind sets both bars and labels
 * from the model's score strings, then installs one listener per bar. Each listener passes the row
 * position with both current ratings, reading the other bar's value at that moment, and refreshes
 * its own label.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.dorrora.eob.R;
import com.dorrora.eob.adapters.AddcommentAdapter;
import com.dorrora.eob.models.AddCommentBottomModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("all")
@EViewGroup(R.layout.item_addcomment_bottom)
public class AddCommentShopViewHold extends LinearLayout {

    @ViewById(R.id.rb_seller_rate)
    ScaleRatingBar rb_seller_rate;//店家评价

    @ViewById(R.id.tv_seller)
    TextView tv_seller;// 店铺评价词

    @ViewById(R.id.rb_logistics_rate)
    ScaleRatingBar rb_logistics_rate;// 物流评价

    @ViewById(R.id.tv_logistics)
    TextView tv_logistics;// 物流评价词

    public AddCommentShopViewHold(Context context) {
        super(context);
    }

    public AddCommentShopViewHold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AddCommentBottomModel addCommentBottomModel, final AddcommentAdapter.DataChange dataChange, final int position) {
        // Scores arrive as strings, so a null or non-numeric score throws here before any view is
        // updated.
        rb_seller_rate.setRating(Float.parseFloat(addCommentBottomModel.getMchtScore()));
        rb_logistics_rate.setRating(Float.parseFloat(addCommentBottomModel.getWuliuScore()));
        // The label switch truncates toward zero, so "3.5" gives 3 and the label 一般. A score of 0,
        // or any value outside 0 to 5, leaves the text the label already had, which on a reused
        // view is the previous row's label.
        switch ((int) Double.parseDouble(addCommentBottomModel.getMchtScore())) {
            case 0:
                break;
            case 1:
                tv_seller.setText("非常差");
                break;
            case 2:
                tv_seller.setText("差");
                break;
            case 3:
                tv_seller.setText("一般");
                break;
            case 4:
                tv_seller.setText("好");
                break;
            case 5:
                tv_seller.setText("非常好");
                break;
        }
        switch ((int) Double.parseDouble(addCommentBottomModel.getWuliuScore())) {
            case 0:
                break;
            case 1:
                tv_logistics.setText("非常差");
                break;
            case 2:
                tv_logistics.setText("差");
                break;
            case 3:
                tv_logistics.setText("一般");
                break;
            case 4:
                tv_logistics.setText("好");
                break;
            case 5:
                tv_logistics.setText("非常好");
                break;
        }
        // The listener captures position and dataChange from this bind call. Each bind therefore
        // installs new listeners so that changes are reported under the current position.
        rb_seller_rate.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Sends the new shop rating together with the logistics bar's current value, so
                // the callback always receives the pair for the row. For example, on row 2 with
                // logistics at 3, moving the shop bar to 4 sends (2, 4.0, 3.0).
                dataChange.addCommentShopViewHoldChange(position, rating, rb_logistics_rate.getRating());
                switch ((int) rating) {
                    case 0:
                        break;
                    case 1:
                        tv_seller.setText("非常差");
                        break;
                    case 2:
                        tv_seller.setText("差");
                        break;
                    case 3:
                        tv_seller.setText("一般");
                        break;
                    case 4:
                        tv_seller.setText("好");
                        break;
                    case 5:
                        tv_seller.setText("非常好");
                        break;
                }

            }
        });
        rb_logistics_rate.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Mirrors the shop listener: the shop value is read from its bar and the new
                // logistics rating is passed second.
                dataChange.addCommentShopViewHoldChange(position, rb_seller_rate.getRating(), rating);
                switch ((int) rating) {
                    case 0:
                        break;
                    case 1:
                        tv_logistics.setText("非常差");
                        break;
                    case 2:
                        tv_logistics.setText("差");
                        break;
                    case 3:
                        tv_logistics.setText("一般");
                        break;
                    case 4:
                        tv_logistics.setText("好");
                        break;
                    case 5:
                        tv_logistics.setText("非常好");
                        break;
                }
            }
        });
    }

}
