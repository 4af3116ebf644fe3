package com.zenvetia.meiyu.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.fenbevel.utils.MyLogUtil;

import java.lang.reflect.Type;

/**
 * 
 * Json与Object相互转换的工具类
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";
    /**
     * One shared default Gson serves every method except deserializeWithNull, which builds its own
     * instance.
     */
    private static Gson mGson = new Gson();

    private JsonUtils() {
        throw new UnsupportedOperationException("unsupported operation");
    }

    /** 对象转为json**/
    public static <T> String serialize(T object) {
        return mGson.toJson(object);
    }
    
    /** 将json转为具体对象**/
    public static <T> T deserialize(String json,Class<T> classOfT) throws JsonSyntaxException {
        return mGson.fromJson(json, classOfT);
    }
    
    /**
     * 将json转为具体对象,接受null字符串 
     **/
    public static <T> T deserializeWithNull(String json,Class<T> classOfT) throws JsonSyntaxException {
        // A fresh builder per call keeps the String converter local to this method, so the shared
        // instance keeps default String handling.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(String.class, new StringConverter());
        return builder.create().fromJson(json, classOfT);
    }
    
    /** 将json对象转为具体对象**/
    public static <T> T deserialize(JsonObject object,Class<T> classOfT) throws JsonSyntaxException {
        return mGson.fromJson(object, classOfT);
    }
    /** 将json转为具体对象**/
    public static <T> T deserialize(String json,Type type) throws JsonSyntaxException {
        return mGson.fromJson(json, type);
    }

    /** 读取请求返回的code和msg **/
    public static <T extends CallbackBaseResponse> T readResponse(T response,String responseStr) {
        try {
            // Malformed text, or a root that is not a JSON object, throws here and ends in the
            // catch with code -1.
            JsonObject object = new JsonParser().parse(responseStr).getAsJsonObject();
            // A body without a code field makes this method return null, not the passed response,
            // so callers must check for null.
            JsonElement element = object.get("code");
            /**
             * 一般错误或者结果解析错误
             */
            if (null == element)
                return null;

            response.code = element.getAsInt();

            // msg is read only for a non-zero code, and a zero code leaves msg as it was. A
            // non-zero code with a missing or null msg keeps its code and leaves msg as it was.
            if (response.code != 0) {
                element = object.get("msg");
                if (element != null && !element.isJsonNull())
                    response.msg = element.getAsString();
            }
        } catch (Exception e) {
            /**
             * JSON 结果解析错误
             * 解析错误code为-1
             */
            response.code = -1;
            MyLogUtil.e(TAG,"read" + response.getClass().getSimpleName() + " error + \n " + e);
        }
        return response;
    }

    /**
     * 处理String字段，null 序列化为空字符串
     *
     */
    public static class StringConverter implements JsonSerializer<String>,
            JsonDeserializer<String> {
 
        @Override
        public String deserialize(JsonElement arg0, Type arg1,
                                  JsonDeserializationContext arg2) throws JsonParseException {
            // Throws when the element is not a primitive, e.g. a JSON object or array sent for a
            // String field.
            return arg0.getAsJsonPrimitive().getAsString();
 
        }
 
        @Override
        public JsonElement serialize(String arg0, Type arg1,
                                     JsonSerializationContext arg2) {
            // A null String is written as an empty JSON string.
            if (arg0 == null) {
                return new JsonPrimitive("");
            } else {
                return new JsonPrimitive(arg0.toString());
            }
        }
    }
}
