package com.mitenex.sharecenter;

/**
 * Implementations receive the result as one string. Its format is set by the caller of onResult.
 */
public interface ShareCallback {
    /**
     * Receives the result of a share action.
     * @param shareResult
     */
    void onResult(String shareResult);
}
