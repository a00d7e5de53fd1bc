package com.evrinex.mobilize.pojo.loginscreen

import com.google.gson.annotations.SerializedName

/**
 * Reply to the email availability check; the JSON "data" flag is true when the address is free.
 */
class UserNameResponse(
    @SerializedName("data")
    val isData: Boolean = false
)
