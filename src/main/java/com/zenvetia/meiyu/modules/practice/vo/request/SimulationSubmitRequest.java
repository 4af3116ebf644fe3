/*
 * Simulation submission request with integer student and paper ids and a result string; the
 * no-argument constructor leaves ids at 0.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class SimulationSubmitRequest extends BaseRequest {
    public int student_id;
    public int paper_id;
    public String result;

    public SimulationSubmitRequest(int student_id, int paper_id, String result) {
        this.student_id = student_id;
        this.paper_id = paper_id;
        this.result = result;
    }

    public SimulationSubmitRequest() {
    }
}
