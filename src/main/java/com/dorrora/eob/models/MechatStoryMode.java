/*
 * Holds the text of one paragraph of a shop's story, which can be read and replaced.
 */
package com.dorrora.eob.models;

/**
 * 店铺故事的一段
 */
public class MechatStoryMode {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
