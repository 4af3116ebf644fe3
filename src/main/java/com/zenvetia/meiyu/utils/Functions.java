package com.zenvetia.meiyu.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题页给各题目 Fragment 的回调表。函数按参数类的类名登记（addFunction(X.class.getSimpleName(), …)），
 * invokeFunc(函数名, 参数) 按参数的类名找到函数，函数名也须相同。
 */
public class Functions {

    private final Map<String, Function> functions = new HashMap<>();

    public abstract static class Function {
        public final String functionName;

        public Function(String functionName) {
            this.functionName = functionName;
        }
    }

    /** 有参数、无返回值的函数。 */
    public abstract static class FunctionWithParamNoResult<Param> extends Function {
        public FunctionWithParamNoResult(String functionName) {
            super(functionName);
        }

        public abstract void function(Param param);
    }

    public Functions addFunction(String key, Function function) {
        functions.put(key, function);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <Param> void invokeFunc(String functionName, Param param) throws FunctionException {
        String key = param == null ? null : param.getClass().getSimpleName();
        Function f = functions.get(key);
        if (f == null || !f.functionName.equals(functionName)) {
            throw new FunctionException("没有函数 " + functionName + "(" + key + ")");
        }
        ((FunctionWithParamNoResult<Param>) f).function(param);
    }
}
