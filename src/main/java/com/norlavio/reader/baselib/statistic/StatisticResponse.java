/*
 * Holds an upload reply's status, numeric code and message in private fields with no setters, and
 * formats them in toString.
 */
package com.norlavio.reader.baselib.statistic;

public class StatisticResponse {

    private String status;

    private int code;

    private String msg;

    @Override
    public String toString() {
        return "StatisticResponse{" +
                "status='" + status + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
