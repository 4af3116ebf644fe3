package com.zenvetia.meiyu.utils;

/**
 * Functions 里没有找到可调用的函数时抛出。
 */
public class FunctionException extends Exception {

    public FunctionException(String message) {
        super(message);
    }
}
