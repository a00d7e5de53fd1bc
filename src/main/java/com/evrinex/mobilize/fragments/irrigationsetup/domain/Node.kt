/*
 * Node id, name and icon, with defaults 0 and empty strings.
 */
package com.evrinex.mobilize.fragments.irrigationsetup.domain

data class Node(val nodeId: Int = 0, val nodeName: String = "", val nodeIcon: String = "")
