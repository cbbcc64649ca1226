/*
 * Describes one video-zone tab and implements Parcelable so it can be placed in an Android Parcel.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order:
 * id, name, type, then selected as one byte. If the two orders differ, the fields are read back
 * into the wrong places.
 */
package com.dorrora.eob.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频专区的一个栏目(type 为"0"的栏目不建页面)
 */
public class VideolistMenu implements Parcelable {
    private String id;
    private String name;
    private String type;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This constructor is protected, so Android rebuilds instances through CREATOR rather than by
     * a direct call.
     */
    protected VideolistMenu(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<VideolistMenu> CREATOR = new Creator<VideolistMenu>() {
        @Override
        public VideolistMenu createFromParcel(Parcel in) {
            return new VideolistMenu(in);
        }

        @Override
        public VideolistMenu[] newArray(int size) {
            return new VideolistMenu[size];
        }
    };
}
