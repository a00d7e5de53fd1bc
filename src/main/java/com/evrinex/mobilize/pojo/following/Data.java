/*
 * Plain bean for one followed entry, pairing a user's first name, last name and username with a
 * view's id and name. Every field, identifiers included, is a String set and read through paired
 * accessors with no validation or defaults, so unset fields stay null.
 */
package com.evrinex.mobilize.pojo.following;

public class Data {

private String sLastName;
private String iUserId;
private String iViewId;
private String sFirstName;
private String sUsername;
private String sViewName;

public String getSLastName() {
    return sLastName;
}

public void setSLastName(String sLastName) {
    this.sLastName = sLastName;
}

public String getIUserId() {
    return iUserId;
}

public void setIUserId(String iUserId) {
    this.iUserId = iUserId;
}

public String getIViewId() {
    return iViewId;
}

public void setIViewId(String iViewId) {
    this.iViewId = iViewId;
}

public String getSFirstName() {
    return sFirstName;
}

public void setSFirstName(String sFirstName) {
    this.sFirstName = sFirstName;
}

public String getSUsername() {
    return sUsername;
}

public void setSUsername(String sUsername) {
    this.sUsername = sUsername;
}

public String getSViewName() {
    return sViewName;
}

public void setSViewName(String sViewName) {
    this.sViewName = sViewName;
}

}
