/*
 * Sends error messages to the server and stores them in Repository when they cannot be sent. While
 * the user id is 0, a fresh message is stored without sending. Stored entries are retried one at a
 * time through sendNext. Each successful send removes its entry and pulls the next, so the queue
 * drains until a send fails or nothing is left.
 */
package com.evrinex.mobilize.services;

import com.evrinex.mobilize.config.Repository;
import com.evrinex.mobilize.database.ErrorLog;
import com.evrinex.mobilize.network.MobilizeService;
import com.evrinex.mobilize.pojo.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggingService {

    private final MobilizeService api;
    final Repository repository;

    public LoggingService(MobilizeService api, Repository repository) {
        this.api = api;
        this.repository = repository;
    }

    public void logError(String message) {
        sendLog(message, null);
    }

    private void sendLog(final String message, final ErrorLog errorLog) {
        // A null errorLog marks a fresh message. Stored entries skip the user check and are sent
        // even when the user id is 0.
        if (MobilizeApplication.getInstance().getUserIdentity() == 0 && errorLog == null) {
            storeLog(message);
            return;
        }
        String msg = message + ": com.evrinex.mobilize Android v1.1.3 (339)";
        api.logError(msg).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On any failure only a fresh message is stored. A stored entry that fails stays
                // in the repository, and draining stops.
                if (response.isSuccessful()) {
                    if (response.body().getError() != null) {
                        if (errorLog == null) {
                            storeLog(message);
                        }
                    } else {
                        repository.removeLog(errorLog);
                        sendNext();
                    }
                } else {
                    if (errorLog == null) {
                        storeLog(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (errorLog == null) {
                    storeLog(message);
                }
            }

        });
    }

    public void sendNext() {
        ErrorLog errorLog = repository.getLog();
        if (errorLog != null) {
            sendLog(errorLog.getMessage(), errorLog);
        }
    }

    void storeLog(String relatedData) {
        repository.saveLog(relatedData);
    }

}
