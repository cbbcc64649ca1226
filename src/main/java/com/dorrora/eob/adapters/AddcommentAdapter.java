/*
 * Drives a mixed comment-entry list whose items are plain Objects. getItemViewType picks a view
 * type from each item's class, onCreateItemView builds the matching view, and onBindView casts the
 * view back and binds it. AddCommentBottomModel items get a shop-rating row, and all other items
 * get a size row. The shared DataChange callback is handed to every bound row, so rows can report
 * their edits by position.
 */
package com.dorrora.eob.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.AddCommentShopViewHold;
import com.dorrora.eob.adapters.viewholder.AddCommentShopViewHold_;
import com.dorrora.eob.adapters.viewholder.AddCommentSizeViewHold;
import com.dorrora.eob.adapters.viewholder.AddCommentSizeViewHold_;
import com.dorrora.eob.models.AddCommentBottomModel;
import com.dorrora.eob.models.AddCommentResponseBean;

import java.util.ArrayList;

public class AddcommentAdapter extends BaseRecyclerAdapter<Object, View> {

    /**
     * Callback that rows use to push edits back: two scores for a row position, or a row position
     * with an image list when an image is deleted.
     */
    public interface DataChange {
        void addCommentShopViewHoldChange(int position, float packind_score, float description_quality_score);
        void ImageDelete(int position,ArrayList<String> recycleImege);
    }

    /**
     * These are view-type codes. getItemViewType and onCreateItemView compare against these same
     * fields, so the codes only need to differ from each other.
     */
    private int commentSize = 1;
    private int shopComment = 2;
    private Activity activity;
    private AddcommentAdapter.DataChange dataChange;

    public AddcommentAdapter(Activity context, AddcommentAdapter.DataChange dataChange) {
        this.activity = context;
        this.dataChange = dataChange;
    }

    @Override
    public int getItemViewType(int position) {
        if (get(position) instanceof AddCommentBottomModel)
            return shopComment;
        return commentSize;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == shopComment) {
            itemView = AddCommentShopViewHold_.build(parent.getContext());
        }
        else {
            // The size row is built from the Activity passed to the constructor, not from the
            // parent's context.
            itemView = AddCommentSizeViewHold_.build(activity);
        }
        return itemView;
    }

    @Override
    protected void onBindView(View holderNew, Object mBottomList, int position) {
        // The branch is chosen by the item's class, which matches the class test in
        // getItemViewType, so each cast meets the view that was built for it. An item of any other
        // class gets a size view but is left unbound.
        if (mBottomList instanceof AddCommentBottomModel) {
            ((AddCommentShopViewHold) holderNew).bind((AddCommentBottomModel) mBottomList, dataChange, position);
        }
        else if (mBottomList instanceof AddCommentResponseBean) {
            ((AddCommentSizeViewHold) holderNew).bind((AddCommentResponseBean) mBottomList, position,dataChange);
        }
    }
}
