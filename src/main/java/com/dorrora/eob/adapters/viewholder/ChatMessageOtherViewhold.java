/*
 * Chat bubble for messages from the other party, which shows either text or an image plus a
 * timestamp. The constructors inflate the layout and cache the four views, and bind switches
 * between the text and image views for each message.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.network.models.responses.ChatUserInfoResponse;
import com.dorrora.eob.utils.ImageLoader;

public class ChatMessageOtherViewhold extends LinearLayout{

    private ImageView ivAvator,ivImage;
    private TextView tvMessageTime,tvChatcontent;


    public ChatMessageOtherViewhold(Context context) {
        super(context);
        init(context);
    }

    public ChatMessageOtherViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMessageOtherViewhold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Attaches the inflated layout to this view so the lookups that follow find its children;
     * every constructor calls it.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.adapter_chat_message_other,this);
        ivAvator = (ImageView) findViewById(R.id.ivAvator);
        tvMessageTime = (TextView) findViewById(R.id.tvMessageTime);
        tvChatcontent = (TextView) findViewById(R.id.tvChatcontent);
        ivImage = (ImageView) findViewById(R.id.iv_chat_img);
    }


    /**
     * The content type must be non-null because equals is called on it; the timestamp is set for
     * every message.
     */
    public void bind(ChatListEntity chatListEntity, ChatUserInfoResponse chatUserInfoResponse){

        if(chatUserInfoResponse!=null) {
            // Loads the merchant picture as a circle, falling back to default_user. A null
            // response leaves the avatar a reused row had before.
            ImageLoader.loadCircleImage(chatUserInfoResponse.getMchtPic(), ivAvator, R.mipmap.default_user);
        }

        // Only "1" is treated as text. Any other value, for example "3", takes the image branch
        // and loads content as an image address.
        if(chatListEntity.getContentType().equals("1")){
            tvChatcontent.setVisibility(VISIBLE);
            ivImage.setVisibility(GONE);
            tvChatcontent.setText(chatListEntity.getContent());

        }else{
            tvChatcontent.setVisibility(GONE);
            ivImage.setVisibility(VISIBLE);
            ImageLoader.loadImage(chatListEntity.getContent(), ivImage);
        }
        tvMessageTime.setText(chatListEntity.getCreateDate());
    }
}
