/*
 * Stateless helpers that each show an AlertDialog with a title, a message and one positive button.
 * The two email helpers supply fixed string resources and delegate to showDialog.
 */
package com.evrinex.common

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

object DialogBuilder {
fun showDialog(context: Context, title: Int, message: String, okButton: Int, onClickListener: DialogInterface.OnClickListener?) {
    AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okButton, onClickListener)
            .show()
}

/**
 * isDocumentPlural(docType) picks the details string, which is formatted with the document title
 * as its first argument and the email address as its second.
 */
fun showEmailSentDialog(context: Context, docType: Int, email: String, onClickListener: DialogInterface.OnClickListener?) {
    showDialog(
        context, R.string.common_document_sent,
        context.getString(
            if (isDocumentPlural(docType)) R.string.common_document_sent_details_plural else R.string.common_document_sent_details, getDocumentTitle(context, docType),
            email), R.string.common_ok, onClickListener)
}

fun showEmailSendingErrorDialog(context: Context, onClickListener: DialogInterface.OnClickListener?) {
    showDialog(
        context,
        R.string.common_document_sending_error,
        context.getString(R.string.common_document_sending_error_details),
        R.string.common_ok,
        onClickListener)
}
}
