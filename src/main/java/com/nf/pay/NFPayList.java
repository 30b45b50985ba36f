/*
 * Wraps an int type tag and an ordered list of NFPayData, sent whole to Unity as PaymentDataList
 * JSON; the constructor starts an empty ArrayList, so addData, Get and size work at once.
 */
package com.nf.pay;

import java.util.ArrayList;
import java.util.List;

import serialization.SerializedName;

public class NFPayList {
    @SerializedName(name = "mType")
    public int mType;

    @SerializedName(name = "mValue")
    public List<NFPayData> mValue;

    public NFPayList()
    {
        mValue = new ArrayList<>();
    }

    public NFPayData Get(int i){
        return mValue.get(i);
    }

    public void addData(NFPayData data)
    {
        mValue.add(data);
    }

    public int size(){
        return mValue.size();
    }
}
