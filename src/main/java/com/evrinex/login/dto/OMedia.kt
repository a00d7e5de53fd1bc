/*
 * Holds the fields of one media record in a data class whose properties can all be reassigned
 * after creation.
 */
package com.evrinex.login.dto

/**
 * Numeric fields default to 0, so an unset id or flag reads the same as a real zero.
 */
data class  OMedia (
    var created: String? = null,
    var url: String? = null,
    var mimeType: String? = null,
    var mediaId: Int = 0,
    var fileExtension: String? = null,
    var userId: Int = 0,
    var categoryId: Int = 0,
    var note: Any? = null,
    var did: Int = 0,
    var fileName: String? = null,
    var fullFilePath: String? = null,
    var fullProfileThumbName: String? = null,
    var fullFileName: String? = null,
    var fullProfileThumbPath: String? = null,
    var active: Int = 0,
    var createdTimestamp: Int = 0
)
