/*
 * Wraps an image address so it can serve both as a file-name key and as a Glide model. getImageId
 * strips any query string and keeps the text after the last slash. The nested Module tells Glide
 * to load QiNiuImage models as input streams from the same address.
 */
package com.dorrora.eob.models;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * 七牛图片地址：图片id为地址的文件名(去掉参数)，用于比对闪屏图是否更换；
 * 也是Glide的图片模型(Module在清单中以meta-data声明)
 */
public class QiNiuImage {
    private final String url;

    public QiNiuImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getImageId() {
        // A null or empty address gives an empty id instead of throwing.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String id = url;
        int q = id.indexOf('?');
        if (q >= 0) {
            id = id.substring(0, q);
        }
        // For img/ad/abc.jpg?w=100, the query is cut to give img/ad/abc.jpg, and the id is
        // abc.jpg. If there is no slash, lastIndexOf returns -1 and the whole string is kept.
        return id.substring(id.lastIndexOf('/') + 1);
    }

    /** 注册QiNiuImage的加载器 */
    public static class Module implements com.bumptech.glide.module.GlideModule {
        /**
         * Left empty, so Glide's default options apply.
         */
        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
        }

        @Override
        public void registerComponents(Context context, Glide glide) {
            glide.register(QiNiuImage.class, InputStream.class, new ModelLoaderFactory<QiNiuImage, InputStream>() {
                @Override
                public ModelLoader<QiNiuImage, InputStream> build(Context context, GenericLoaderFactory factories) {
                    return new BaseGlideUrlLoader<QiNiuImage>(context) {
                        @Override
                        protected String getUrl(QiNiuImage model, int width, int height) {
                            // Width and height are ignored, so every size request loads the same
                            // full address.
                            return model.getUrl();
                        }
                    };
                }

                @Override
                public void teardown() {
                }
            });
        }
    }
}
