package com.zenvetia.meiyu.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToIntegerAdapterFactory<T> implements TypeAdapterFactory{

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Handles only String-typed values. Returning null makes Gson use its normal adapter for
        // every other type.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new IntegerTypeAdapter();
    }
}
