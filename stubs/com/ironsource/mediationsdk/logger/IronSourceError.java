// Stand-in: IronSource mediation SDK (ad service, not rebuilt).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String mErrorMessage;

    /**
     * The code is dropped; the SDK's error keeps it for getErrorCode.
     */
    public IronSourceError(int errorCode, String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
