/*
 * Base class for the request models here: subclasses add their own fields, while this class holds
 * eight common ones. The three-argument constructor fills txnType, sessionId and customerId. The
 * no-argument one leaves all eight null, and it is the one used by subclasses that declare no
 * constructor, so those fields stay null until their setters are called.
 */
package cn.com.lanlenor.nfc.model;

/**
 * Common fields of every request sent to the backend.
 */
public class Request implements IModel {

    private static final long serialVersionUID = 1L;

    /**
     * funCode is also a field of Response, but nothing here copies it between the two.
     */
    private String funCode;
    private String reqDate;
    private String reqTime;
    private String txnType;
    /**
     * sessionId, customerId and calling are public and also have accessors, so they can be written
     * directly or through the setters. A subclass declaring fields with these names hides them, as
     * RechargeCardRequest does.
     */
    public String sessionId;
    public String customerId;
    public String calling;
    private String called;

    public Request() {
    }

    public Request(String txnType, String sessionId, String customerId) {
        this.txnType = txnType;
        this.sessionId = sessionId;
        this.customerId = customerId;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCalling() {
        return calling;
    }

    public void setCalling(String calling) {
        this.calling = calling;
    }

    public String getCalled() {
        return called;
    }

    public void setCalled(String called) {
        this.called = called;
    }
}
