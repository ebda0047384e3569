/*
 * Holds a city's name, id and proId, and passes it through a Parcel. writeToParcel writes name,
 * proId and id in that order, and the private Parcel constructor reads them back in the same
 * order.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfoItem implements Parcelable {
    private String name;
    private String proId;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the private constructor. Swapping any two lines here
        // or there hands the values to the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.proId);
        dest.writeString(this.id);

    }

    /**
     * Must be declared explicitly, because declaring the private Parcel constructor removes the
     * implicit no-argument one.
     */
    public CityInfoItem() {
    }

    private CityInfoItem(Parcel in){
        name = in.readString();
        proId = in.readString();
        id = in.readString();

    }

    public static final Creator<CityInfoItem> CREATOR = new Creator<CityInfoItem>() {
        @Override
        public CityInfoItem createFromParcel(Parcel source) {
            // Delegates to the private constructor, which the anonymous CREATOR can reach because
            // it is nested in this class.
            return new CityInfoItem(source);
        }

        @Override
        public CityInfoItem[] newArray(int size) {
            return new CityInfoItem[size];
        }
    };
}
