/*
 * Chat input bar that inflates widget_chat_input_menu in init and forwards send, add-picture and
 * typing events to one ChatInputMenuListener. The constructors build no views, so init has to run
 * before showAddButton or setHintText, which use the views it finds. PrimaryMenu is an inner class
 * that shares the outer etSendMessage, so hideKeyboard acts on whatever init last inflated.
 */
package com.dorrora.eob.views.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

/**
 * 聊天输入栏：输入框、发送按钮和添加图片按钮
 */
public class EaseChatInputMenu extends LinearLayout {

    private EditText etSendMessage;
    private View btnSend;
    private View btnMore;
    private ChatInputMenuListener listener;
    private final PrimaryMenu primaryMenu = new PrimaryMenu();

    public EaseChatInputMenu(Context context) {
        super(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        // Clears earlier children so a second init replaces the layout instead of adding a copy.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_input_menu, this);
        etSendMessage = findViewById(R.id.et_sendmessage);
        btnSend = findViewById(R.id.btn_send);
        btnMore = findViewById(R.id.btn_more);
        btnSend.setOnClickListener(v -> {
            if (listener != null) {
                // Empty text is sent as an empty string; no check is made here.
                String content = etSendMessage.getText().toString();
                // Clearing the field fires onTextChanged, so the listener gets an onTyping call
                // for the clear before onSendMessage; without a listener the text is kept.
                etSendMessage.setText("");
                listener.onSendMessage(content);
            }
        });
        btnMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddPicture();
            }
        });
        etSendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards every change, including changes made in code.
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void showAddButton(boolean show) {
        btnMore.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHintText(String hint) {
        etSendMessage.setHint(hint);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    /**
     * 本输入栏没有注册全局布局监听，页面销毁时无需移除
     */
    public void removeGlobalLaoutlistener() {
    }

    public class PrimaryMenu {
        public void hideKeyboard() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The etSendMessage check makes a call before init do nothing.
            if (imm != null && etSendMessage != null) {
                imm.hideSoftInputFromWindow(etSendMessage.getWindowToken(), 0);
            }
        }
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onAddPicture();

        void onTyping(CharSequence s, int start, int before, int count);
    }
}
