package com.zenvetia.meiyu.base;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数的基类：子类的字段就是接口参数，字段名即参数名。
 */
public class BaseRequest {

    /**
     * 把请求对象的字段转成参数表（值为字符串）。只取数字、布尔、字符和字符串类型的字段，值为 null 的不取；
     * excluded 中列出的字段名也不取（只在客户端使用的字段）。
     */
    @SuppressWarnings("unchecked")
    public <T> Map<String, T> getMapParams(String... excluded) {
        List<String> skip = Arrays.asList(excluded);
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != BaseRequest.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || !isSimple(field.getType()) || skip.contains(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return (Map<String, T>) params;
    }

    /**
     * 参数表的 JSON 文本。
     */
    public String getJsonParams() {
        return new Gson().toJson(getMapParams());
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || CharSequence.class.isAssignableFrom(type)
                || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class;
    }
}
