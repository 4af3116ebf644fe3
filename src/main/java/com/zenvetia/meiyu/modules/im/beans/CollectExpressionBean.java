package com.zenvetia.meiyu.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The student's collected expressions (answer of addBatchUserExpress). Each IdsBean is also a
 * row of the IM database and is handed to the delete screen in a Bundle.
 */
public class CollectExpressionBean {
    private List<IdsBean> ids;

    public List<IdsBean> getIds() {
        return ids;
    }

    public static class IdsBean implements Parcelable {
        private int id;
        private String url;
        private int w;
        private int h;
        private int size;
        private String md5;
        /** 1 when picked on the delete screen. */
        private int checked;

        public IdsBean() {
        }

        protected IdsBean(Parcel in) {
            id = in.readInt();
            url = in.readString();
            w = in.readInt();
            h = in.readInt();
            size = in.readInt();
            md5 = in.readString();
            checked = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(url);
            dest.writeInt(w);
            dest.writeInt(h);
            dest.writeInt(size);
            dest.writeString(md5);
            dest.writeInt(checked);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IdsBean> CREATOR = new Creator<IdsBean>() {
            @Override
            public IdsBean createFromParcel(Parcel in) {
                return new IdsBean(in);
            }

            @Override
            public IdsBean[] newArray(int size) {
                return new IdsBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }

        public int getSize() {
            return size;
        }

        public String getMd5() {
            return md5;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }
}
