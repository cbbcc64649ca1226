/*
 * Customer-service chat list with two row kinds, chosen for each message by its sayer type.
 * Messages live in an internal list that callers change only through add (append one), addAll at a
 * position (for example earlier history at 0) and replaceAll, each sending the matching
 * RecyclerView notification. The user info model is shared by every row and passed with each
 * message when binding, so setting it redraws all rows.
 */
package com.dorrora.eob.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorrora.eob.adapters.viewholder.ChatMessageMineViewhold;
import com.dorrora.eob.adapters.viewholder.ChatMessageOtherViewhold;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.network.models.responses.ChatUserInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服聊天消息列表：会员自己发的（sayerType "2"）在右边，客服的在左边
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatHolder> {

    /**
     * View type values: getItemViewType picks one, and onCreateViewHolder builds the matching row
     * class.
     */
    private static final int TYPE_MINE = 0;
    private static final int TYPE_OTHER = 1;

    private final List<ChatListEntity> list = new ArrayList<>();
    private ChatUserInfoResponse chatUserModel;

    public void setChatUserModel(ChatUserInfoResponse chatUserModel) {
        this.chatUserModel = chatUserModel;
        notifyDataSetChanged();
    }

    public void add(ChatListEntity entity) {
        list.add(entity);
        // Only the new last slot is announced; with 5 messages, the added one lands at index 5.
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(int position, List<ChatListEntity> data) {
        // Inserting 10 messages at position 0 shifts the existing rows down by 10, and only that
        // inserted range is announced.
        list.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void replaceAll(List<ChatListEntity> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public ChatListEntity get(int position) {
        return list.get(position);
    }

    public int size() {
        return list.size();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The constant comes first, so a null sayer type counts as the other side instead of
        // throwing.
        return "2".equals(list.get(position).getSayerType()) ? TYPE_MINE : TYPE_OTHER;
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup row = viewType == TYPE_MINE ? new ChatMessageMineViewhold(parent.getContext()) : new ChatMessageOtherViewhold(parent.getContext());
        // Rows are built in code, so their layout params are set here: full list width, height of
        // the content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChatHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        // Checks the row class instead of the view type; these agree because onCreateViewHolder
        // chose the class from that type.
        if (holder.itemView instanceof ChatMessageMineViewhold) {
            ((ChatMessageMineViewhold) holder.itemView).bind(list.get(position), chatUserModel);
        } else {
            ((ChatMessageOtherViewhold) holder.itemView).bind(list.get(position), chatUserModel);
        }
    }

    /**
     * Plain holder; all the state lives in the row view.
     */
    static class ChatHolder extends RecyclerView.ViewHolder {
        ChatHolder(ViewGroup itemView) {
            super(itemView);
        }
    }
}
