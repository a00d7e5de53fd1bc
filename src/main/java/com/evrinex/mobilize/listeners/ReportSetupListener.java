/*
 * Callback contract with one no-argument notice that a report was created.
 */
package com.evrinex.mobilize.listeners;

public interface ReportSetupListener {
    void reportCreated();
}
