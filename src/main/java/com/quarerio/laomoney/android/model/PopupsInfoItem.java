/*
 * Describes a popup by an id, an image name and a URL, and implements Parcelable so that Android
 * can write it to a Parcel and rebuild it. writeToParcel and CREATOR must handle the fields in the
 * same order: id, then imgName, then url.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupsInfoItem implements Parcelable {
    
    private String id;
    private String imgName;
    private String url;
    
    /**
     * Rebuilds an item through the setters, reading the strings in the order writeToParcel wrote
     * them. Reordering either side would put each value into the wrong field.
     */
    public static final Parcelable.Creator<PopupsInfoItem> CREATOR = new Parcelable.Creator<PopupsInfoItem>() {
        @Override
        public PopupsInfoItem createFromParcel(Parcel parcel) {
            PopupsInfoItem item = new PopupsInfoItem();
            item.setId(parcel.readString());
            item.setImgName(parcel.readString());
            item.setUrl(parcel.readString());
            return item;
        }
        
        @Override
        public PopupsInfoItem[] newArray(int size) {
            return new PopupsInfoItem[size];
        }
    };
    
    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }
    
    public String getId() {
        return id;
    }
    
    public String getImgName() {
        return imgName;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null, so a null field comes back as null after
        // createFromParcel.
        parcel.writeString(id);
        parcel.writeString(imgName);
        parcel.writeString(url);
    }
}
