package com.dorrora.eob.models;

/**
 * 上传头像返回
 */
public class PictureModel {
    private String pic;

    public String getPic() {
        return pic;
    }
}
