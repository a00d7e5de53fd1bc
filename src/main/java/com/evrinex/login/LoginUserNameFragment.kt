package com.evrinex.login

// Unknown application ids fall back to WeatherLink
fun retrieveAppId(applicationId: String): LoginUserNameFragment.AppId =
  when {
    // Matching is by prefix, so suffixed ids such as debug variants map to the same app.
    applicationId.startsWith("com.evrinex.enviromonitor") -> LoginUserNameFragment.AppId.ENVIROMONITOR
    applicationId.startsWith("com.evrinex.mobilize") -> LoginUserNameFragment.AppId.MOBILIZE
    applicationId.startsWith("com.evrinex.weatherlink") -> LoginUserNameFragment.AppId.WEATHERLINK
    else -> LoginUserNameFragment.AppId.WEATHERLINK
  }
