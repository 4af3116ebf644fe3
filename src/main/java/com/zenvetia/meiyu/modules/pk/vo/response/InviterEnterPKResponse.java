/*
 * Carries a response whose data block holds a room id and PracticeBean question lists grouped
 * under integer keys. Data is Parcelable, so writeToParcel and the Parcel constructor must read
 * and write fields in the same order.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InviterEnterPKResponse extends CallbackBaseResponse {
	public Data data;

	public static class Data implements Parcelable {
		public int room_id;
		public LinkedHashMap<Integer, ArrayList<PracticeBean>> question_list;

		public Data() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<Data> CREATOR = new Creator<Data>() {
			@Override
			public Data createFromParcel(Parcel in) {
				return new Data(in);
			}

			@Override
			public Data[] newArray(int size) {
				return new Data[size];
			}
		};

		/**
		 * Reads back what writeToParcel wrote: room_id, the entry count, then each key and its
		 * list. For example, {1:[a,b], 3:[c]} arrives as room_id, 2, 1, [a,b], 3, [c].
		 */
		protected Data(Parcel in) {
			room_id = in.readInt();

			int size = in.readInt();
			if (question_list == null) question_list = new LinkedHashMap<>();
			for (int i = 0; i < size; i++) {
				Integer type = in.readInt();
				// PracticeBean's class loader lets the list elements be recreated.
				ArrayList<PracticeBean> list = in.readArrayList(PracticeBean.class.getClassLoader());
				question_list.put(type, list);
			}
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(room_id);
			dest.writeInt(question_list.size());
			// LinkedHashMap iterates in insertion order, so the reader rebuilds the entries in the
			// same order.
			for (Map.Entry<Integer, ArrayList<PracticeBean>> next : question_list.entrySet()) {
				dest.writeInt(next.getKey());
				dest.writeList(next.getValue());
			}
		}

		@Override
		public String toString() {
			return "Data{" +
					"room_id=" + room_id +
					", questions=" + question_list +
					'}';
		}
	}




}
