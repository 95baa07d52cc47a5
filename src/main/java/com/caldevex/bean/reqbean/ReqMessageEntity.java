/*
 * Request message body whose five constructors each set Code and RequestID and then a different
 * subset of the paging, time range, operator and status fields. Fields a constructor skips keep
 * Java defaults, 0 for numbers and null for Operator, while QueryType starts at 0 explicitly;
 * setters can fill any of them afterwards. Each getter carries a @JSONField name so every key
 * keeps its capitalized form, and ReqServiceBean wraps an instance under Message.
 */
package com.caldevex.bean.reqbean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqMessageEntity {
    private int Code;
    private String RequestID;
    private int Page;
    private int CountPerPage;
    private long BeginTime;
    private long EndTime;
    private String Operator;
    private int Audited;
    private int Statue;
    /**
     * 特殊 【代收代付
     */
    private int QueryType = 0;


    /**
     * Only identifies the request; Page, CountPerPage and both times stay 0.
     */
    public ReqMessageEntity(int code, String requestID) {
        Code = code;
        RequestID = requestID;
    }

    /**
     * Paging only; both times stay 0.
     */
    public ReqMessageEntity(int code, String requestID, int page, int coutnPerPage) {
        Code = code;
        RequestID = requestID;
        Page = page;
        CountPerPage = coutnPerPage;
    }

    /**
     * Paged request limited to a time window given as two long values.
     */
    public ReqMessageEntity(int code, String requestID, int page, int coutnPerPage, long beginTime, long endTime) {
        Code = code;
        RequestID = requestID;
        Page = page;
        CountPerPage = coutnPerPage;

        BeginTime = beginTime;
        EndTime = endTime;
    }

    /**
     * Operator comes after the two times here but before them in the next constructor; that
     * position decides whether the final int goes to Statue or to QueryType.
     */
    public ReqMessageEntity(int code, String requestID, long beginTime, long endTime, String operator, int audited, int statue) {
        Code = code;
        RequestID = requestID;
        BeginTime = beginTime;
        EndTime = endTime;
        Operator = operator;
        Audited = audited;
        Statue = statue;
    }


    /**
     * Example: new ReqMessageEntity(c, id, op, b, e, 1, 2) stores Audited 1 and QueryType 2 and
     * leaves Statue at 0.
     */
    public ReqMessageEntity(int code, String requestID, String operator, long beginTime, long endTime, int audited, int queryType) {
        Code = code;
        RequestID = requestID;
        BeginTime = beginTime;
        EndTime = endTime;
        Operator = operator;
        Audited = audited;
        QueryType = queryType;
    }


    @JSONField(name = "Code")
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    @JSONField(name = "RequestID")
    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    @JSONField(name = "Page")
    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    @JSONField(name = "CountPerPage")
    public int getCountPerPage() {
        return CountPerPage;
    }

    public void setCountPerPage(int coutnPerPage) {
        CountPerPage = coutnPerPage;
    }

    @JSONField(name = "BeginTime")
    public long getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(long beginTime) {
        BeginTime = beginTime;
    }

    @JSONField(name = "EndTime")
    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    @JSONField(name = "Operator")
    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    @JSONField(name = "Audited")
    public int getAudited() {
        return Audited;
    }

    public void setAudited(int audited) {
        Audited = audited;
    }

    @JSONField(name = "Statue")
    public int getStatue() {
        return Statue;
    }

    public void setStatue(int statue) {
        Statue = statue;
    }

    @JSONField(name = "QueryType")
    public int getQueryType() {
        return QueryType;
    }

    public void setQueryType(int queryType) {
        QueryType = queryType;
    }
}
