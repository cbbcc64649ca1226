/*
 * Represents one chat message: ids, text, content type, time and speaker type, plus product and
 * order info objects. Every field except id has a setter, so a message can be built or edited
 * locally while its id stays as received.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.OrderInfoEntity;
import com.dorrora.eob.models.ProductInfoEntity;

/**
 * 聊天消息
 */
public class ChatListEntity {
    /**
     * id has a getter but no setter, unlike every other field.
     */
    private String id;
    private String chatId;
    private String mchtId;
    private String content;
    /**
     * contentType and sayerType are raw strings; this class gives their values no meaning.
     */
    private String contentType;
    private String createDate;
    private String sayerType;
    /**
     * Product and order info can both be set at once; nothing here makes them exclusive.
     */
    private ProductInfoEntity productInfo;
    private OrderInfoEntity orderInfo;

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSayerType() {
        return sayerType;
    }

    public void setSayerType(String sayerType) {
        this.sayerType = sayerType;
    }

    public ProductInfoEntity getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoEntity productInfo) {
        this.productInfo = productInfo;
    }

    public OrderInfoEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoEntity orderInfo) {
        this.orderInfo = orderInfo;
    }
}
