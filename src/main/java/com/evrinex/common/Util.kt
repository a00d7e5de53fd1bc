/*
 * Maps a NavigationHelper document code to its string resources: a key, a display title, and a URL
 * built from an environment name. Codes that are not matched give empty strings.
 */
package com.evrinex.common

import android.content.Context

/**
 * True only for TERMS_OF_USE; null and every other code give false.
 */
fun isDocumentPlural(docType: Int?) = docType == NavigationHelper.TERMS_OF_USE

/**
 * Only the four document codes have keys; any other code yields an empty string.
 */
fun getDocumentKey(context: Context, docType: Int) = when (docType) {
  NavigationHelper.TERMS_OF_USE -> context.getString(R.string.common_legal_documents_terms_of_use_key)
  NavigationHelper.PRIVACY_POLICY -> context.getString(R.string.common_legal_documents_privacy_policy_key)
  NavigationHelper.SERVICE_AGREEMENT -> context.getString(R.string.common_legal_documents_service_agreement_key)
  NavigationHelper.THIRD_PARTY -> context.getString(R.string.common_legal_documents_third_party_key)
  else -> ""
}

fun getDocumentTitle(context: Context?, docType: Int?) : String {
  // A null context returns an empty string before any resource lookup, and so does a code that is
  // not matched.
  if (context == null) return ""

  return when (docType) {
    NavigationHelper.TERMS_OF_USE -> context.getString(R.string.common_legal_documents_terms_of_use)
    NavigationHelper.PRIVACY_POLICY ->
      context.getString(R.string.common_legal_documents_privacy_policy)
    NavigationHelper.SERVICE_AGREEMENT ->
      context.getString(R.string.common_legal_documents_service_agreement)
    NavigationHelper.THIRD_PARTY ->
      context.getString(R.string.common_legal_documents_third_party)
    else -> ""
  }
}

fun getDocumentUrl(context: Context, environment: String?, docType: Int?): String {
  // Environment names must match exactly, including case, so "live" falls through to the empty
  // base.
  val baseUrl = when (environment) {
    "Live" -> context.getString(R.string.common_legal_documents_domain_live)
    "Dev" -> context.getString(R.string.common_legal_documents_domain_dev)
    "Test" -> context.getString(R.string.common_legal_documents_domain_test)
    else -> ""
  }

  val trailingUrl = when (docType) {
    NavigationHelper.TERMS_OF_USE -> context.getString(R.string.common_legal_documents_terms_of_use_url)
    NavigationHelper.PRIVACY_POLICY -> context.getString(R.string.common_legal_documents_privacy_policy_url)
    NavigationHelper.SERVICE_AGREEMENT ->
      context.getString(R.string.common_legal_documents_service_agreement_url)
    NavigationHelper.THIRD_PARTY ->
      context.getString(R.string.common_legal_documents_third_party_url)
    else -> ""
  }

  // This is plain concatenation with no separator added: "Dev" with PRIVACY_POLICY gives the dev
  // domain string followed by the privacy policy path string, and an unknown environment leaves
  // only the path.
  return baseUrl + trailingUrl
}
