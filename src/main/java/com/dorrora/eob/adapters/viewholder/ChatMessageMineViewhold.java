/*
 * Chat bubble for messages sent by the current user. It inflates its layout in every constructor
 * and caches the views for plain content, the product card and the order card. bind resets every
 * section to GONE and then shows only the one that matches the message's content type. Content
 * types "1" and "2" use the bubble and timestamp, "3" uses the product card and "4" uses the order
 * card. Any other type leaves every section hidden.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.OrderInfoEntity;
import com.dorrora.eob.models.ProductInfoEntity;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.network.models.responses.ChatUserInfoResponse;
import com.dorrora.eob.utils.ImageLoader;

public class ChatMessageMineViewhold extends LinearLayout {
    /**
     * Cached once by init; the holder is reused across messages, so bind must set each visibility
     * every time.
     */
    private ImageView ivAvator,ivImage,ivProductPicture,ivOrderPicture;
    private TextView tvMessageTime,tvChatcontent,tvProductName,tvProductPrice,tvOrderCode,tvorderName,tvorderprice,tvOrderStatu;

    private RelativeLayout bubble,rlProduct;
    private LinearLayout ll_order;
    public ChatMessageMineViewhold(Context context) {
        super(context);
        init(context);
    }

    public ChatMessageMineViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMessageMineViewhold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates with this view as root and attaches the result, so the findViewById calls below
     * search the just-added children; all constructors depend on it running first.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.adapter_chat_message_mine,this);
        ivAvator = (ImageView) findViewById(R.id.ivAvator);
        tvMessageTime = (TextView) findViewById(R.id.tvMessageTime);
        tvChatcontent = (TextView) findViewById(R.id.tvChatcontent);
        ivImage = (ImageView) findViewById(R.id.iv_chat_img);

        rlProduct = (RelativeLayout) findViewById(R.id.rl_product);
        bubble = (RelativeLayout) findViewById(R.id.bubble);
        ivProductPicture = (ImageView) findViewById(R.id.iv_product_picture);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        tvProductPrice = (TextView) findViewById(R.id.tv_product_price);

        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        tvOrderCode = (TextView) findViewById(R.id.tv_order_code);
        ivOrderPicture = (ImageView) findViewById(R.id.iv_order_picture);
        tvorderName = (TextView) findViewById(R.id.tv_order_name);
        tvorderprice = (TextView) findViewById(R.id.tv_order_price);
        tvOrderStatu = (TextView) findViewById(R.id.tv_order_statu);
    }


    /**
     * The content type must be non-null because equals is called on it. A null user-info response
     * keeps whatever avatar the reused view last showed.
     */
    public void bind(ChatListEntity chatListEntity, ChatUserInfoResponse chatUserInfoResponse){

        if(chatUserInfoResponse!=null) {
            // Uses the member picture, the sender side; the other-party holder loads the merchant
            // picture instead.
            ImageLoader.loadCircleImage(chatUserInfoResponse.getMemberPic(), ivAvator, R.mipmap.default_user);
        }

        // Hides all sections first so a row reused from another message type does not keep showing
        // that type's card.
        rlProduct.setVisibility(GONE);
        bubble.setVisibility(GONE);
        tvMessageTime.setVisibility(GONE);
        ll_order.setVisibility(GONE);

        // The timestamp is only made visible here and in the image branch, so product and order
        // messages are shown without a time.
        if(chatListEntity.getContentType().equals("1")){//文本聊天消息

            bubble.setVisibility(VISIBLE);
            tvMessageTime.setVisibility(VISIBLE);
            tvChatcontent.setVisibility(VISIBLE);
            ivImage.setVisibility(GONE);
            tvChatcontent.setText(chatListEntity.getContent());
        }else if(chatListEntity.getContentType().equals("2")){//图片聊天消息

            bubble.setVisibility(VISIBLE);
            tvMessageTime.setVisibility(VISIBLE);
            tvChatcontent.setVisibility(GONE);
            ivImage.setVisibility(VISIBLE);
            ImageLoader.loadImage(chatListEntity.getContent(), ivImage);
        }else if(chatListEntity.getContentType().equals("3")){//商品链接
            // A product message with no product info shows nothing, because the reset above has
            // already hidden the bubble and timestamp.
            if(chatListEntity.getProductInfo()!=null){
                rlProduct.setVisibility(VISIBLE);
                ProductInfoEntity productInfoEntity = chatListEntity.getProductInfo();
                ImageLoader.loadImage(productInfoEntity.getPic(), ivProductPicture);
                tvProductName.setText(productInfoEntity.getName());
                tvProductPrice.setText(productInfoEntity.getPrice());
            }else{
                rlProduct.setVisibility(GONE);
            }

        }else if(chatListEntity.getContentType().equals("4")){
            // Type "4" fills the order card from OrderInfoEntity: sub-order code, product name,
            // amount, status text and picture. With no order info the row stays empty.
            if(chatListEntity.getOrderInfo()!=null){
                ll_order.setVisibility(VISIBLE);
                OrderInfoEntity orderInfoEntity = chatListEntity.getOrderInfo();

                tvOrderCode.setText(orderInfoEntity.getSubOrderCode());
                tvorderName.setText(orderInfoEntity.getProductName());
                tvorderprice.setText(orderInfoEntity.getAmount());
                tvOrderStatu.setText(orderInfoEntity.getStatusDesc());
                ImageLoader.loadImage(orderInfoEntity.getPic(), ivOrderPicture);
            }else{
                ll_order.setVisibility(GONE);
            }
        }


        // Set for every type, even when its view is hidden; for image messages the hidden text
        // view gets the image address held in content.
        tvMessageTime.setText(chatListEntity.getCreateDate());
        tvChatcontent.setText(chatListEntity.getContent());
    }
}
