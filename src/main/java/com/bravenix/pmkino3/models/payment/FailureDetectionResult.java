package com.bravenix.pmkino3.models.payment;

import com.annimon.stream.Optional;

/**
 * Outcome of checking a payment page: either proceed, or abort with an optional resolution
 * message.
 */
public final class FailureDetectionResult {

    // a cached result that represents a successful run, i.e. no failure detected
    private static final FailureDetectionResult PROCEED = new FailureDetectionResult(true, null);

    private final boolean successful;
    private final String resolveMessage;


    /**
     * Private constructor for the result. Use a factory method instead.
     *
     * @param successful     whether execution was successful (proceed) or failed (abort)
     * @param resolveMessage an optional resolution message in case of failure
     */
    private FailureDetectionResult(boolean successful, String resolveMessage) {
        this.successful = successful;
        this.resolveMessage = resolveMessage;
    }


    /**
     * @return whether execution was successful (proceed) or failed (abort)
     */
    public boolean ok() {
        return successful;
    }

    /**
     * Returns a resolution message, may only be available on failure.
     * Depending on the failure type this may contain a message that tells the user what to do.
     *
     * @return a resolution message
     */
    public Optional<String> getResolution() {
        return Optional.ofNullable(resolveMessage);
    }


    /**
     * @return {@link FailureDetectionResult} representing a successful run
     */
    public static FailureDetectionResult proceed() {
        // Returns the one shared instance, which works because both fields are final and it never
        // changes.
        return PROCEED;
    }

    /**
     * @return {@link FailureDetectionResult} representing a failed run
     */
    public static FailureDetectionResult abort() {
        // Creates a new instance on each call, always without a resolution message, so
        // getResolution() is empty.
        return new FailureDetectionResult(false, null);
    }

}
