/*
 * Carries one PK game entry shown in the game list and implements Parcelable so it can be passed
 * between Android components. The constructor and the Parcel path both fill id, name, description
 * and img_url, while data, uniqueu_code and waitting_reward are assigned directly or through their
 * setters.
 */
package com.zenvetia.meiyu.modules.main.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PkBean implements Parcelable {

    public String id;
    public String name;
    public String description;
    public String img_url;

    public String data;
    public String uniqueu_code;

    public String waitting_reward;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUniqueu_code() {
        return uniqueu_code;
    }

    public void setUniqueu_code(String uniqueu_code) {
        this.uniqueu_code = uniqueu_code;
    }

    public String getWaitting_reward() {
        return waitting_reward;
    }

    public void setWaitting_reward(String waitting_reward) {
        this.waitting_reward = waitting_reward;
    }

    public PkBean(String id, String name, String description, String img_url) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.img_url = img_url;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift every value into the wrong field.
     */
    protected PkBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        img_url = in.readString();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<PkBean> CREATOR = new Creator<PkBean>() {
        @Override
        public PkBean createFromParcel(Parcel in) {
            return new PkBean(in);
        }

        @Override
        public PkBean[] newArray(int size) {
            return new PkBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(img_url);
    }
}
