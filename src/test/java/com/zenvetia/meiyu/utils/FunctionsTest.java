package com.zenvetia.meiyu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Answers reach the testing page through Functions: looked up by the parameter's class and the function name. */
public class FunctionsTest {

    static class OptionSelectedEvent {
        final int index;

        OptionSelectedEvent(int index) {
            this.index = index;
        }
    }

    static class LineDrawEvent {
    }

    @Test
    public void invokeFindsTheFunctionRegisteredForTheParameterClass() throws FunctionException {
        final List<String> calls = new ArrayList<>();
        Functions functions = new Functions()
                .addFunction(OptionSelectedEvent.class.getSimpleName(),
                        new Functions.FunctionWithParamNoResult<OptionSelectedEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                            @Override
                            public void function(OptionSelectedEvent event) {
                                calls.add("option " + event.index);
                            }
                        })
                .addFunction(LineDrawEvent.class.getSimpleName(),
                        new Functions.FunctionWithParamNoResult<LineDrawEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                            @Override
                            public void function(LineDrawEvent event) {
                                calls.add("line");
                            }
                        });
        functions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new OptionSelectedEvent(3));
        functions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new LineDrawEvent());
        assertEquals("[option 3, line]", calls.toString());

        try {
            functions.invokeFunc("OTHER_NAME", new LineDrawEvent());
            fail("a function is found only under its own name");
        } catch (FunctionException expected) {
            // the fragments print it and go on
        }
        try {
            new Functions().invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new LineDrawEvent());
            fail("nothing is registered");
        } catch (FunctionException expected) {
            // the fragments print it and go on
        }
    }
}
