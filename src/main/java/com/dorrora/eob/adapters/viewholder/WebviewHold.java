/*
 * RecyclerView holder that looks up the emptyWebview WebView once, at construction, and exposes it
 * as mWebview.
 */
package com.dorrora.eob.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.dorrora.eob.R;

public class WebviewHold extends RecyclerView.ViewHolder {

    public WebView mWebview;

    public WebviewHold(View itemView) {
        super(itemView);
        mWebview = itemView.findViewById(R.id.emptyWebview);
    }

}
