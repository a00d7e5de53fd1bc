package com.evrinex.mobilize.pojo.profileupdate

import com.google.gson.annotations.SerializedName

/**
 * Reply to the profile update; the JSON "data" flag is true when the profile was saved.
 */
class ProfileUpdateResponse(
    @SerializedName("data")
    val isData: Boolean = false
)
