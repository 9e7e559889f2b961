// Stands in for SMSSDK's EventHandler (not served by any registry): told how an SMS request ended.
package cn.smssdk;

public abstract class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   the server's reply on success, the Throwable on error
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
