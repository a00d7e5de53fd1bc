package com.evrinex.mobilize.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * An error report that could not be sent yet; LoggingService resends it later. Table ERROR_LOG of
 * the greenDAO schema (see ErrorLogDao).
 */
@Entity
public class ErrorLog {

    @Id
    private Long id;
    private Integer userId;
    private String message;
    private Long timestamp;

    @Generated
    public ErrorLog(Long id, Integer userId, String message, Long timestamp) {
        this.id = id;
        this.userId = userId;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Generated
    public ErrorLog() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
